/*
 * Connects a GongLieFightingFragment to the views of its inflated layout. bind looks up each
 * required view by id and stores it in the matching field of the target, casting it where the
 * field has a narrower type, and attaches a click listener to the robot image. unbind clears the
 * same fields so the fragment holds no views after its own view goes away; it pairs with an
 * earlier bind on the same target.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class GongLieFightingFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.GongLieFightingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description instead of storing
   * null when the layout lacks the id, so a renamed or removed id shows up at bind time. v_user,
   * v_robort and v_robort_bg are kept as plain View fields, so they skip castView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.v_user, "field 'mVUser'");
    target.mVUser = view;
    view = finder.findRequiredView(source, R.id.tv_user_score_name, "field 'mTvUserScoreName'");
    target.mTvUserScoreName = finder.castView(view, R.id.tv_user_score_name, "field 'mTvUserScoreName'");
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'mTvUserScore'");
    target.mTvUserScore = finder.castView(view, R.id.tv_user_score, "field 'mTvUserScore'");
    view = finder.findRequiredView(source, R.id.iv_vs, "field 'mIvVs'");
    target.mIvVs = finder.castView(view, R.id.iv_vs, "field 'mIvVs'");
    view = finder.findRequiredView(source, R.id.tv_computer_score_name, "field 'mTvComputerScoreName'");
    target.mTvComputerScoreName = finder.castView(view, R.id.tv_computer_score_name, "field 'mTvComputerScoreName'");
    view = finder.findRequiredView(source, R.id.tv_computer_score, "field 'mTvComputerScore'");
    target.mTvComputerScore = finder.castView(view, R.id.tv_computer_score, "field 'mTvComputerScore'");
    view = finder.findRequiredView(source, R.id.tv_question_type, "field 'mTvQuestionType'");
    target.mTvQuestionType = finder.castView(view, R.id.tv_question_type, "field 'mTvQuestionType'");
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'mTvQuestionTitle'");
    target.mTvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'mTvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.iv_robort, "field 'mIvRobort' and method 'onIvRobortClick'");
    target.mIvRobort = finder.castView(view, R.id.iv_robort, "field 'mIvRobort'");
    // The debouncing listener drops a click that arrives right after another, then forwards the
    // tapped view to onIvRobortClick, which opens the popup over the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onIvRobortClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_robort, "field 'mVRobort'");
    target.mVRobort = view;
    view = finder.findRequiredView(source, R.id.v_robort_bg, "field 'mVRobortBg'");
    target.mVRobortBg = view;
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
  }

  /**
   * Sets every field filled by bind back to null; the click listener set in bind stays on the view
   * itself.
   */
  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mTvPosition = null;
    target.mIvUserHead = null;
    target.mVUser = null;
    target.mTvUserScoreName = null;
    target.mTvUserScore = null;
    target.mIvVs = null;
    target.mTvComputerScoreName = null;
    target.mTvComputerScore = null;
    target.mTvQuestionType = null;
    target.mTvQuestionTitle = null;
    target.mIvRobort = null;
    target.mVRobort = null;
    target.mVRobortBg = null;
    target.mPb = null;
  }
}
