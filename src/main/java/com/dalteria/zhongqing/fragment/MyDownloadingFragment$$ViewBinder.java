/*
 * Connects the fragment's layout views to its fields and click handlers, then releases them. bind
 * finds each required view by id in source, casts it to the field's type and assigns it to target;
 * the select-all and delete views also get a listener that forwards clicks to the fragment's
 * handlers. unbind sets the same seven fields back to null so the fragment holds no views after
 * its view is gone.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class MyDownloadingFragment$$ViewBinder<T extends MyDownloadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field or method in the error ButterKnife raises when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_my_download, "field 'mLlDownload'");
    target.mLlDownload = finder.castView(view, R.id.ll_my_download, "field 'mLlDownload'");
    view = finder.findRequiredView(source, R.id.tv_downloading_num, "field 'mTvDownloadNum'");
    target.mTvDownloadNum = finder.castView(view, R.id.tv_downloading_num, "field 'mTvDownloadNum'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onTvSelectAllClick'");
    target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs onTvSelectAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectAllClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onTvDeleteClick'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDeleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  @Override
  public void unbind(T target) {
    target.mLlDownload = null;
    target.mTvDownloadNum = null;
    target.mListView = null;
    target.mLlBottom = null;
    target.mTvSelectAll = null;
    target.mTvDelete = null;
    target.mSrl = null;
  }
}
