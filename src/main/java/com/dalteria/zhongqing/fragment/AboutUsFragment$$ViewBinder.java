/*
 * Connects the version text view found in the given source to the fragment's field on bind and
 * clears that field on unbind; a missing view makes the required lookup fail instead of leaving
 * the field null.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
  }

  @Override public void unbind(T target) {
    target.mTvVersion = null;
  }
}
