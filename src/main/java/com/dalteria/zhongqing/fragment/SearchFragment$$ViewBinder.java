/*
 * Generated by ButterKnife for SearchFragment: bind looks up four required views by id in source,
 * casts each to its field type and stores it in the target's package-visible fields. It also wires
 * the clean-history TextView's click to the fragment's handler. unbind later nulls the same four
 * fields.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class SearchFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_hot_search, "field 'mRvHotSearch'");
    target.mRvHotSearch = (RecyclerView) finder.castView(view, R.id.rv_hot_search, "field 'mRvHotSearch'");
    view = (View) finder.findRequiredView(source, R.id.ll_header_container, "field 'mLlHeader'");
    target.mLlHeader = (LinearLayout) finder.castView(view, R.id.ll_header_container, "field 'mLlHeader'");
    // The description names both the field and the click method, so the error for a missing view
    // mentions both uses of this id.
    view = (View) finder.findRequiredView(source, R.id.tv_clean_history, "field 'mTvCleanHistory' and method 'onTvCleanHistoryClick'");
    target.mTvCleanHistory = (TextView) finder.castView(view, R.id.tv_clean_history, "field 'mTvCleanHistory'");
    // The debouncing wrapper drops rapid repeat taps, so a quick double tap does not open two
    // clear-history dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTvCleanHistoryClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_history_search_container, "field 'mRlHistoryContainer'");
    target.mRlHistoryContainer = (RelativeLayout) finder.castView(view, R.id.rl_history_search_container, "field 'mRlHistoryContainer'");
  }

  @Override public void unbind(T target) {
    target.mRvHotSearch = null;
    target.mLlHeader = null;
    target.mTvCleanHistory = null;
    target.mRlHistoryContainer = null;
  }
}
