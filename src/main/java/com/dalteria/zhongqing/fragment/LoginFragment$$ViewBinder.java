/*
 * Binds a LoginFragment's views to its fields and click handlers, and later clears those fields.
 * bind looks up each view by resource id in source through the Finder. It casts the view into the
 * matching target field, and for clickable views it attaches a DebouncingOnClickListener that
 * forwards to the fragment's handler. unbind nulls the same six fields, so they are only usable
 * between the two calls.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing, and the description
   * string names the field or method for that failure message. The single local view is reassigned
   * for each id, so each listener must be attached right after its own lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'mCodeLogin' and method 'onCodeLogin'");
    target.mCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'mCodeLogin'");
    // The debouncing listener lets a quick double tap run the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onCodeLogin takes no argument, so the clicked view p0 is dropped here, unlike the
        // handlers below that receive it.
        target.onCodeLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_user_name, "field 'mRlClearUserName' and method 'onRlClearUserNameClick'");
    target.mRlClearUserName = finder.castView(view, R.id.rl_clear_user_name, "field 'mRlClearUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlClearUserNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_password, "field 'mRlClearPassword' and method 'onRlClearPasswordClick'");
    target.mRlClearPassword = finder.castView(view, R.id.rl_clear_password, "field 'mRlClearPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlClearPasswordClick(p0);
      }
    });
    // The next five views have click handlers but no field, so they are only found, never cast or
    // stored on the target.
    view = finder.findRequiredView(source, R.id.tv_cancel_login, "method 'onTvCancelLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvCancelLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onTvForgetPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvForgetPwdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq_login, "method 'onRlQqLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlQqLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat_login, "method 'onRlWechatLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlWechatLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sina_login, "method 'onRlSinaLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlSinaLoginClick(p0);
      }
    });
  }

  /**
   * Only the six field references are reset; the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mEtPassword = null;
    target.mCodeLogin = null;
    target.mTvLogin = null;
    target.mRlClearUserName = null;
    target.mRlClearPassword = null;
  }
}
