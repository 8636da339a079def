/*
 * Looks up the title and body text views of the introduction layout and assigns them to the
 * fragment's fields; unbind sets both back to null. A view missing from the source fails the
 * required lookup instead of leaving a null field behind.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

public class CommenIntroduceFragment$$ViewBinder<T extends CommenIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_introduce_title, "field 'mTvIntroTitle'");
    target.mTvIntroTitle = finder.castView(view, R.id.tv_introduce_title, "field 'mTvIntroTitle'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_introduce, "field 'mTvIntro'");
  }

  @Override public void unbind(T target) {
    target.mTvIntroTitle = null;
    target.mTvIntro = null;
  }
}
