/*
 * Wires the views of the challenge detail layout into the fragment's fields and routes their
 * clicks to the fragment's handler methods. bind looks up each view by id in the given source and
 * casts it to the field's type. Clickable views also get a debouncing listener that calls back
 * into the target. unbind later clears the same fields. The two arrow containers get a click
 * handler but no field, so unbind has nothing to clear for them.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class ExerciseChallengeDetailFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.ExerciseChallengeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is missing
   * from source, so every id here must exist in the inflated layout. The quoted text is used only
   * for that message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlStatues'");
    target.mRlStatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlStatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    // This view is both a field and a click source, so the listener goes onto the view already
    // looked up rather than onto a second lookup.
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlBack' and method 'onBackClick'");
    target.mRlBack = finder.castView(view, R.id.rl_headed_left, "field 'mRlBack'");
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
    // double tap reaches onBackClick once. target is final so the anonymous listener can capture
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_headed_right_first, "field 'mRlRight' and method 'onRlRightClick'");
    target.mRlRight = finder.castView(view, R.id.rl_headed_right_first, "field 'mRlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onRlRightClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_right_first, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_head_right_first, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_head_right_text, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_head_right_text, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.ll_gonglei, "field 'mLlGonglei'");
    target.mLlGonglei = finder.castView(view, R.id.ll_gonglei, "field 'mLlGonglei'");
    view = finder.findRequiredView(source, R.id.hs, "field 'mHs'");
    target.mHs = finder.castView(view, R.id.hs, "field 'mHs'");
    view = finder.findRequiredView(source, R.id.ll_answer_checkpoints, "field 'mLlAnswerCheckPosints'");
    target.mLlAnswerCheckPosints = finder.castView(view, R.id.ll_answer_checkpoints, "field 'mLlAnswerCheckPosints'");
    view = finder.findRequiredView(source, R.id.ll_fight_with_computer, "field 'mLlFightComputer'");
    target.mLlFightComputer = finder.castView(view, R.id.ll_fight_with_computer, "field 'mLlFightComputer'");
    view = finder.findRequiredView(source, R.id.tv_simple, "field 'mTvSimple' and method 'onTvSimpleClick'");
    target.mTvSimple = finder.castView(view, R.id.tv_simple, "field 'mTvSimple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTvSimpleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_normal, "field 'mTvNormal' and method 'onTvNormalClick'");
    target.mTvNormal = finder.castView(view, R.id.tv_normal, "field 'mTvNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTvNormalClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_difficult, "field 'mTvDifficult' and method 'onTvDifficultClick'");
    target.mTvDifficult = finder.castView(view, R.id.tv_difficult, "field 'mTvDifficult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTvDifficultClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // rl_left_container and rl_right_container are bound only for their clicks. The fragment keeps
    // no field for them, which is why they are absent from unbind.
    view = finder.findRequiredView(source, R.id.rl_left_container, "method 'onRlLeftArrowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onRlLeftArrowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right_container, "method 'onRlRightArrowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onRlRightArrowClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the fragment no longer points into the old view tree. Listeners set
   * in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.mRlStatues = null;
    target.mRlContent = null;
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mRlRight = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mTvDesc = null;
    target.mLlGonglei = null;
    target.mHs = null;
    target.mLlAnswerCheckPosints = null;
    target.mLlFightComputer = null;
    target.mTvSimple = null;
    target.mTvNormal = null;
    target.mTvDifficult = null;
    target.mTvDate = null;
  }
}
