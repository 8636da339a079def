/*
 * Binds the pv_picture view to target.mPv on bind and clears it on unbind.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

import uk.co.senab.photoview.PhotoView;

public class PictureDetailFragment$$ViewBinder<T extends PictureDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, rather than leaving mPv null.
    view = finder.findRequiredView(source, R.id.pv_picture, "field 'mPv'");
    target.mPv = (PhotoView) finder.castView(view, R.id.pv_picture, "field 'mPv'");
  }

  @Override
  public void unbind(T target) {
    target.mPv = null;
  }
}
