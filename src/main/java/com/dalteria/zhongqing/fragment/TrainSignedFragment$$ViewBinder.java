/*
 * Connects a TrainSignedFragment's inflated layout to its view fields and click handlers. bind
 * looks up each id, casts it into the matching field, and gives four ids a debouncing click
 * listener that forwards to the fragment's handler. unbind clears the seven fields again. Because
 * findRequiredView is used, every id listed here must exist in the layout given as source.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class TrainSignedFragment$$ViewBinder<T extends TrainSignedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlStatues'");
    target.mRlStatues = finder.castView(view, R.id.rl_top, "field 'mRlStatues'");
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlLeft'");
    target.mRlLeft = finder.castView(view, R.id.rl_headed_left, "field 'mRlLeft'");
    view = finder.findRequiredView(source, R.id.rl_signed, "field 'mRlSigned' and method 'onRlSignedClick'");
    target.mRlSigned = finder.castView(view, R.id.rl_signed, "field 'mRlSigned'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched. A quick double tap on the sign-in row therefore starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlSignedClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signed, "field 'mTvSigned' and method 'onTvSignedClick'");
    target.mTvSigned = finder.castView(view, R.id.tv_signed, "field 'mTvSigned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSignedClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_un_signed, "field 'mTvUnSigned' and method 'onTvUnSignedClick'");
    target.mTvUnSigned = finder.castView(view, R.id.tv_un_signed, "field 'mTvUnSigned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUnSignedClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signed_time, "field 'mTvSignedTime'");
    target.mTvSignedTime = finder.castView(view, R.id.tv_signed_time, "field 'mTvSignedTime'");
    view = finder.findRequiredView(source, R.id.mpi, "field 'mMpi'");
    target.mMpi = finder.castView(view, R.id.mpi, "field 'mMpi'");
    // This id has no field, so only the listener is attached and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rl_headed_right_first, "method 'onRlHeadRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlHeadRightClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRlStatues = null;
    target.mRlLeft = null;
    target.mRlSigned = null;
    target.mTvSigned = null;
    target.mTvUnSigned = null;
    target.mTvSignedTime = null;
    target.mMpi = null;
  }
}
