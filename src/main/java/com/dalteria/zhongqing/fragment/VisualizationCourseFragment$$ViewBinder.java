/*
 * Binds the course fragment's views and click handlers. Each required view is looked up by id in
 * the source, cast into the target's field, and, for the three click targets, given a debouncing
 * listener that forwards to the fragment's handler. unbind clears only the four view fields; the
 * listeners stay on their views.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class VisualizationCourseFragment$$ViewBinder<T extends VisualizationCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call fails with the given
    // description if its id is absent, so a layout missing any of these ids breaks binding.
    View view;
    view = finder.findRequiredView(source, R.id.wv_visual_course, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_visual_course, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_visual_container, "field 'mLinContainer'");
    target.mLinContainer = finder.castView(view, R.id.ll_visual_container, "field 'mLinContainer'");
    view = finder.findRequiredView(source, R.id.tv_select_course, "field 'mTvSelectCourse' and method 'onTvSelectCourseClick'");
    target.mTvSelectCourse = finder.castView(view, R.id.tv_select_course, "field 'mTvSelectCourse'");
    // The select-course view is both a bound field and a click source, so the listener goes on the
    // same view that was just cast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onTvSelectCourseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_approve, "field 'mIvApprove'");
    target.mIvApprove = finder.castView(view, R.id.iv_approve, "field 'mIvApprove'");
    // The approve and comment containers are click targets only, so no field is assigned for them
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_approve_container, "method 'onLlApproveContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onLlApproveContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment_container, "method 'onLlCommentContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onLlCommentContainerClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mLinContainer = null;
    target.mTvSelectCourse = null;
    target.mIvApprove = null;
  }
}
