/*
 * Connects an IndexFragment to its inflated layout. bind looks up each required view by resource
 * id in source through the Finder, casts it and stores it in the target's package-visible fields.
 * It then wires four tag rows to the target's click methods. unbind clears the five view fields,
 * so bind must run before the fragment reads any of them. If an id is absent from the layout,
 * findRequiredView reports the quoted field or method description.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.widget.autoviewpager.AutoScrollViewPager;

public class IndexFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast result is stored in the target before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.viewpager, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.rv_first, "field 'mRvFirst'");
    target.mRvFirst = finder.castView(view, R.id.rv_first, "field 'mRvFirst'");
    view = finder.findRequiredView(source, R.id.auto_view_pager, "field 'mAutoViewpager'");
    target.mAutoViewpager = finder.castView(view, R.id.auto_view_pager, "field 'mAutoViewpager'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.ll_tag_first, "method 'onLlTagFirstClick'");
    // The debouncing listener lets a quick double tap reach the target method once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTagFirstClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_secound, "method 'onLlTagSecoundClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTagSecoundClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_third, "method 'onLlTagThirdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTagThirdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_four, "method 'onLlTagFourClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTagFourClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mVp = null;
    target.mRvFirst = null;
    target.mAutoViewpager = null;
    target.mLlContainer = null;
  }
}
