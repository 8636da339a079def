/*
 * Binds the views of a Head fragment's layout to its annotated fields and clears them again. bind
 * looks up each resource id through the Finder, casts the view to the field's type and assigns it.
 * The clean-button view also gets a click listener that forwards to the fragment's click method.
 * unbind sets the same fields back to null, so the view fields are only usable between a bind call
 * and the following unbind.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class Head$$ViewBinder<T extends Head> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for each id. findRequiredView reports the description
   * string when an id is missing, so every id below must exist in the layout. The target's fields
   * are package-visible, which lets this class in the same package assign them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view, then cast it to the declared field type, naming
    // the field in case the cast fails.
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlstatues'");
    target.mRlstatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlstatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlLeftFirst'");
    target.mRlLeftFirst = finder.castView(view, R.id.rl_headed_left, "field 'mRlLeftFirst'");
    view = finder.findRequiredView(source, R.id.rl_headed_right_first, "field 'mRlRightFirst'");
    target.mRlRightFirst = finder.castView(view, R.id.rl_headed_right_first, "field 'mRlRightFirst'");
    view = finder.findRequiredView(source, R.id.rl_headed_right_second, "field 'mRlRightSecond'");
    target.mRlRightSecond = finder.castView(view, R.id.rl_headed_right_second, "field 'mRlRightSecond'");
    view = finder.findRequiredView(source, R.id.iv_head_left_first, "field 'mIvLeftFirst'");
    target.mIvLeftFirst = finder.castView(view, R.id.iv_head_left_first, "field 'mIvLeftFirst'");
    view = finder.findRequiredView(source, R.id.iv_head_right_first, "field 'mIvRightFirst'");
    target.mIvRightFirst = finder.castView(view, R.id.iv_head_right_first, "field 'mIvRightFirst'");
    view = finder.findRequiredView(source, R.id.iv_head_right_second, "field 'mIvRightSecond'");
    target.mIvRightSecond = finder.castView(view, R.id.iv_head_right_second, "field 'mIvRightSecond'");
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_head_right_text, "field 'mTvRightText'");
    target.mTvRightText = finder.castView(view, R.id.tv_head_right_text, "field 'mTvRightText'");
    view = finder.findRequiredView(source, R.id.tv_head_left_text, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.tv_head_left_text, "field 'mTvLeftText'");
    view = finder.findRequiredView(source, R.id.ll_title_search, "field 'mLlSearchContainer'");
    target.mLlSearchContainer = finder.castView(view, R.id.ll_title_search, "field 'mLlSearchContainer'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // The description names both the field and the method because this one view feeds both of
    // them.
    view = finder.findRequiredView(source, R.id.rl_clean_et, "field 'mRlCleanEt' and method 'onRlCleanEtClick'");
    target.mRlCleanEt = finder.castView(view, R.id.rl_clean_et, "field 'mRlCleanEt'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap on the
    // clean button reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view; it is passed unchanged to the fragment's package-visible
        // handler.
        target.onRlCleanEtClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.topTitle, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view, R.id.topTitle, "field 'mRlContainer'");
    view = finder.findRequiredView(source, R.id.ll_tag_container, "field 'mLlTagContainer'");
    target.mLlTagContainer = finder.castView(view, R.id.ll_tag_container, "field 'mLlTagContainer'");
    view = finder.findRequiredView(source, R.id.tv_tag_first, "field 'mTvTagFirst'");
    target.mTvTagFirst = finder.castView(view, R.id.tv_tag_first, "field 'mTvTagFirst'");
    view = finder.findRequiredView(source, R.id.tv_tag_second, "field 'mTvTagSecond'");
    target.mTvTagSecond = finder.castView(view, R.id.tv_tag_second, "field 'mTvTagSecond'");
  }

  /**
   * Nulls exactly the twenty fields bind assigned, so the fragment no longer holds views from a
   * layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.mRlstatues = null;
    target.mRlContent = null;
    target.mRlLeftFirst = null;
    target.mRlRightFirst = null;
    target.mRlRightSecond = null;
    target.mIvLeftFirst = null;
    target.mIvRightFirst = null;
    target.mIvRightSecond = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mTvLeftText = null;
    target.mLlSearchContainer = null;
    target.mEtSearch = null;
    target.mRlCleanEt = null;
    target.mTvRight = null;
    target.mIvArrow = null;
    target.mRlContainer = null;
    target.mLlTagContainer = null;
    target.mTvTagFirst = null;
    target.mTvTagSecond = null;
  }
}
