/*
 * Connects an InformationDetailFragment to its layout views. bind looks up each of the nine ids
 * under source through the finder, casts the view and stores it in the matching package-visible
 * field of the target. unbind sets all nine fields back to null.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import com.dalteria.zhongqing.R;

public class InformationDetailFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.InformationDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id goes through findRequiredView, so a layout missing any of them fails with the
    // quoted field description in the message instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
    view = finder.findRequiredView(source, R.id.iv_course_img, "field 'mIvHeaderImg'");
    target.mIvHeaderImg = finder.castView(view, R.id.iv_course_img, "field 'mIvHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_origin, "field 'mTvOrigin'");
    target.mTvOrigin = finder.castView(view, R.id.tv_origin, "field 'mTvOrigin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_view, "field 'mTvView'");
    target.mTvView = finder.castView(view, R.id.tv_view, "field 'mTvView'");
  }

  /**
   * Drops the references to the views; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mSrl = null;
    target.mWv = null;
    target.mIvHeaderImg = null;
    target.mTvTag = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvOrigin = null;
    target.mTvName = null;
    target.mTvView = null;
  }
}
