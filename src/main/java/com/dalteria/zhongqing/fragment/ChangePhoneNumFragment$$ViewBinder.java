/*
 * Wires the phone-binding layout to its fragment: bind looks up the message, confirm, send-code,
 * phone, code and input-layout views by id, casts each to its field's type and stores it on the
 * target. A view that is missing fails the required lookup at bind time rather than later as a
 * null field. unbind reverses the assignments.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class ChangePhoneNumFragment$$ViewBinder<T extends ChangePhoneNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    // The confirm and send-code views get debouncing click listeners that forward to the
    // fragment's handlers, so repeat clicks delivered before the main thread runs again are
    // ignored rather than sent twice.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onTvConfirmClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvConfirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode' and method 'onTvSendVerfyCodeClick'");
    target.mTvSendVerfyCode = finder.castView(view, R.id.tv_send_verify_code, "field 'mTvSendVerfyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvSendVerfyCodeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
    // Looked up as a TextInputLayout so the fragment can replace its hint on first login.
    view = finder.findRequiredView(source, R.id.til_phoneNum, "field 'mTilPhoneNum'");
    target.mTilPhoneNum = finder.castView(view, R.id.til_phoneNum, "field 'mTilPhoneNum'");
  }

  /**
   * Clears every field set in bind so the fragment holds no view references afterwards; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvMsg = null;
    target.mTvConfirm = null;
    target.mTvSendVerfyCode = null;
    target.mEtPhoneNum = null;
    target.mEtVerificationCode = null;
    target.mTilPhoneNum = null;
  }
}
