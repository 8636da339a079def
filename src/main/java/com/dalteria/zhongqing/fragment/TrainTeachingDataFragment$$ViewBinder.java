/*
 * Binds the search view with id sv into the fragment's mSv field on bind, and clears that field
 * again on unbind.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

public class TrainTeachingDataFragment$$ViewBinder<T extends TrainTeachingDataFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the layout has no view with
        // this id, rather than leaving mSv null.
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    }

    @Override
    public void unbind(T target) {
        target.mSv = null;
    }
}
