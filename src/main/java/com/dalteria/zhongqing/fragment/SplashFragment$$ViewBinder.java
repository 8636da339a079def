/*
 * Looks up the countdown text view by its id, stores it in the splash fragment's field and routes
 * its clicks to the fragment's click handler. Unbind clears only that field.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onTvCoundDownClick'");
    target.mTvCountDown = finder.castView(view, R.id.tv_count_down, "field 'mTvCountDown'");
    // The debouncing listener ignores rapid repeat taps, so one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCoundDownClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCountDown = null;
  }
}
