/*
 * Binds the detail fragment's views for ButterKnife. bind finds each required view in source by
 * id, casts it into the matching field on target, and hooks the download and cancel views to the
 * fragment's click handlers. unbind clears those fields again. The quoted strings name the field
 * or method and only appear in the error raised when a required view is missing.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class TrainTeachingDataDetailFragment$$ViewBinder<T extends TrainTeachingDataDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time instead of leaving a null field, so every id here must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onTvDownloadClick'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onTvDownloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download_container, "field 'mLlDownload'");
    target.mLlDownload = finder.castView(view, R.id.ll_download_container, "field 'mLlDownload'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onIvCancelClick'");
    target.mIvCancel = finder.castView(view, R.id.iv_cancel, "field 'mIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIvCancelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download_bottom_container, "field 'mLlDownloadBottom'");
    target.mLlDownloadBottom = finder.castView(view, R.id.ll_download_bottom_container, "field 'mLlDownloadBottom'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvImg = null;
    target.mTvSize = null;
    target.mTvDownload = null;
    target.mLlDownload = null;
    target.mIvCancel = null;
    target.mLlDownloadBottom = null;
  }
}
