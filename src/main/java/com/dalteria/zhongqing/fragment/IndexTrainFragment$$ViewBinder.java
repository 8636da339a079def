/*
 * Wires an IndexTrainFragment to its inflated layout. bind finds each view by id, stores it in the
 * fragment's matching field and attaches click listeners that call the fragment's handlers. unbind
 * clears those fields, which stay null until the next bind.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class IndexTrainFragment$$ViewBinder<T extends IndexTrainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: the quoted text names the field or method in the error
        // ButterKnife raises when the id is missing, so a layout lacking any of these ids fails
        // here.
        view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
        target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.ll_train_container, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_train_container, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.civ, "field 'mIvUserHead'");
        target.mIvUserHead = finder.castView(view, R.id.civ, "field 'mIvUserHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_notification_num, "field 'mTvNotificationNum'");
        target.mTvNotificationNum = finder.castView(view, R.id.tv_notification_num, "field 'mTvNotificationNum'");
        // mViewStand is declared as a plain View, so it is stored without castView.
        view = finder.findRequiredView(source, R.id.view_stand, "field 'mViewStand'");
        target.mViewStand = view;
        // tv_signed backs both a field and a click method, so one lookup feeds the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.tv_signed, "field 'mTvSigned' and method 'onTvSignedClick'");
        target.mTvSigned = finder.castView(view, R.id.tv_signed, "field 'mTvSigned'");
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs, so a rapid double tap reaches onTvSignedClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvSignedClick(p0);
            }
        });
        // ll_notice and ll_signed are bound only for their click methods, so no field holds them
        // and unbind does not touch them.
        view = finder.findRequiredView(source, R.id.ll_notice, "method 'onLlnotiveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlnotiveClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_signed, "method 'onLlSingedClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlSingedClick(p0);
            }
        });
    }

    /**
     * Only fields are nulled; the click listeners remain on their views.
     */
    @Override
    public void unbind(T target) {
        target.mGv = null;
        target.mIvBg = null;
        target.mLlContainer = null;
        target.mIvUserHead = null;
        target.mTvUserName = null;
        target.mTvNotificationNum = null;
        target.mViewStand = null;
        target.mTvSigned = null;
    }
}
