/*
 * Fills the fragment's three bound fields with views from the inflated layout and nulls them again
 * on unbind, so the fragment keeps no view references afterwards. A required view that is missing
 * makes the finder fail at bind time.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

// Generated code from Butter Knife. Do not modify!
public class LearningDataFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.LearningDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.viewpager, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    // The divider is stored as a plain View, so it needs no cast.
    target.mViewDivider = view;
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mVp = null;
    target.mViewDivider = null;
  }
}
