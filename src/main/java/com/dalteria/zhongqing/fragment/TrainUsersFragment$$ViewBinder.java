/*
 * Binds the search view and indexable list of a TrainUsersFragment to its fields by resource id,
 * and clears both fields in unbind so the fragment no longer holds the views.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class TrainUsersFragment$$ViewBinder<T extends TrainUsersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the field description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'mIndexableLayout'");
    target.mIndexableLayout = finder.castView(view, R.id.indexableLayout, "field 'mIndexableLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSv = null;
    target.mIndexableLayout = null;
  }
}
