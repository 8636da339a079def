/*
 * Links `MyDownloadedFragment`'s `@Bind` fields and `@OnClick` methods to views found in the
 * source. `bind` looks up each required id, casts it into the target field, and attaches click
 * listeners to the three clickable views; `unbind` clears every field it set.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class MyDownloadedFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.MyDownloadedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` throws when the id is missing, and its message uses the description
        // string. The same view object then gets its field cast and its click listener.
        view = (View) finder.findRequiredView(source, R.id.ll_my_download, "field 'mLlDownload' and method 'onLlDownloadClick'");
        target.mLlDownload = finder.castView(view, R.id.ll_my_download, "field 'mLlDownload'");
        // `DebouncingOnClickListener` drops rapid repeated clicks before they are forwarded to the
        // fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlDownloadClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_downloading_num, "field 'mTvDownloadNum'");
        target.mTvDownloadNum = finder.castView(view, R.id.tv_downloading_num, "field 'mTvDownloadNum'");
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        view = (View) finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onTvSelectAllClick'");
        target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSelectAllClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onTvDeleteClick'");
        target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvDeleteClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
        target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the seven fields so the fragment no longer holds the views once it is
        // unbound.
        target.mLlDownload = null;
        target.mTvDownloadNum = null;
        target.mListView = null;
        target.mLlBottom = null;
        target.mTvSelectAll = null;
        target.mTvDelete = null;
        target.mSrl = null;
    }
}
