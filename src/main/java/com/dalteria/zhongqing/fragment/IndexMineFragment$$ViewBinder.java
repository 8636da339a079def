/*
 * Binds the mine-page fragment's layout views to its fields and click handlers. bind looks up each
 * id in the source through the Finder, casts the view to the field's type and stores it on the
 * target. For clickable ids it also attaches a listener that forwards the click to a handler
 * method on the target. unbind clears the same ten fields. bind has to run after the layout is
 * inflated and before the fragment reads any field, and the description strings name the field or
 * method in the error raised when a required view is missing.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class IndexMineFragment$$ViewBinder<T extends IndexMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, so each lookup and its cast or listener must stay
    // together in that order.
    View view;
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlStatues'");
    target.mRlStatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlStatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rl_headed_left, "field 'mRlBack'");
    // The avatar is both a field and a click target, so its description names both, and the same
    // found view receives the cast and the listener.
    view = finder.findRequiredView(source, R.id.civ, "field 'mCiv' and method 'onClvClick'");
    target.mCiv = finder.castView(view, R.id.civ, "field 'mCiv'");
    // A debouncing listener ignores a second click that arrives while one is still being handled,
    // so a quick double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_collection_num, "field 'mTvCollectionNum'");
    target.mTvCollectionNum = finder.castView(view, R.id.tv_collection_num, "field 'mTvCollectionNum'");
    view = finder.findRequiredView(source, R.id.tv_credits, "field 'mTvCredits'");
    target.mTvCredits = finder.castView(view, R.id.tv_credits, "field 'mTvCredits'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_head_right_first, "field 'mIvHeadRightFirst'");
    target.mIvHeadRightFirst = finder.castView(view, R.id.iv_head_right_first, "field 'mIvHeadRightFirst'");
    // This header area only gets a listener and no field; the settings icon inside it is bound
    // separately above as mIvHeadRightFirst.
    view = finder.findRequiredView(source, R.id.rl_headed_right_first, "method 'onRlHeadRightFirstClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlHeadRightFirstClick(p0);
      }
    });
    // From here on, the rows are bound only to methods and keep no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_my_download, "method 'onLlMyDownloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_course, "method 'onLlMyCoureClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyCoureClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collection, "method 'onLlMyCollectionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyCollectionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_comment, "method 'onLlMyCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_new_comment, "method 'onLlMyNewCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyNewCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_exam, "method 'onLlMyExamClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMyExamClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_learning_data, "method 'onLlLearningDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLearningDataClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views and go away with the
   * view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mRlStatues = null;
    target.mRlContent = null;
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mCiv = null;
    target.mTvUserName = null;
    target.mTvCollectionNum = null;
    target.mTvCredits = null;
    target.mTvCommentNum = null;
    target.mIvHeadRightFirst = null;
  }
}
