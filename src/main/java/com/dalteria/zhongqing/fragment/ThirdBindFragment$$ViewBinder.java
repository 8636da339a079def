/*
 * Binds the fragment's username and password inputs and the confirm button click by looking each
 * view up in the given source, and clears the two input references again on unbind.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class ThirdBindFragment$$ViewBinder<T extends ThirdBindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field or method that needs the view, so a missing view
        // fails with a message saying which binding asked for it.
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_pwd, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onTvConfirmClick'");
        // A debouncing listener drops a click that arrives too soon after the previous one, so a
        // quick double tap calls onTvConfirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onTvConfirmClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two field references are cleared; the click listener stays set on the confirm
        // view.
        target.mEtUserName = null;
        target.mEtPassword = null;
    }
}
