/*
 * Connects ResetPasswordFragment to its layout. bind looks up two clickable TextViews and four
 * EditTexts by id and stores them in the target's fields. It routes the two clicks to
 * onTvConfirmClick and onTvSendVerfyCodeClick through DebouncingOnClickListener, which ignores
 * rapid repeat clicks. unbind clears all six fields.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if the layout lacks the id, so every bound field is
    // non-null after bind.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onTvConfirmClick'");
    target.mTvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    // The listener forwards to the fragment's handler, which therefore needs package access, and
    // it passes the clicked view through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode' and method 'onTvSendVerfyCodeClick'");
    target.mTvSendVerfyCode = (TextView) finder.castView(view, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendVerfyCodeClick(p0);
      }
    });
    // The four input fields get no listeners; they are only stored.
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = (EditText) finder.castView(view, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = (EditText) finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
    view = finder.findRequiredView(source, R.id.et_set_new_pwd, "field 'mEtSetNewPwd'");
    target.mEtSetNewPwd = (EditText) finder.castView(view, R.id.et_set_new_pwd, "field 'mEtSetNewPwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'");
    target.mEtConfirmNewPwd = (EditText) finder.castView(view, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the target from holding views after its view is torn down.
    target.mTvConfirm = null;
    target.mTvSendVerfyCode = null;
    target.mEtPhoneNum = null;
    target.mEtVerificationCode = null;
    target.mEtSetNewPwd = null;
    target.mEtConfirmNewPwd = null;
  }
}
