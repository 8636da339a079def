/*
 * Connects SpecialDetailFragment to its layout. bind finds the required tv_select_all view in
 * source, stores it in mTvSelectAll and attaches a debouncing click listener that forwards to
 * onTvSelectAllClick. unbind only clears the field; the listener stays on the view.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class SpecialDetailFragment$$ViewBinder<T extends SpecialDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onTvSelectAllClick'");
    target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectAllClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvSelectAll = null;
  }
}
