/*
 * Runs a two-stage phone binding screen against the server. initView picks the mode from the
 * cached bind flag and the first-login intent extra: mode 3 verifies the old number, mode 0 binds
 * a new one. The send-code click posts the number and mode and, on success, starts a 60-second
 * countdown that keeps that button disabled; the confirm click posts number, code and mode.
 * Success in mode 3 switches the same screen to mode 0, while success in mode 0 records the
 * binding and closes. Requests are tagged with the fragment, and they and the timer are cancelled
 * when the view is destroyed.
 */
package com.dalteria.zhongqing.fragment;

import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.JudgementUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import okhttp3.Call;

/**
 * 手机绑定模块
 */

public class ChangePhoneNumFragment extends BaseFragment {

    @Bind(R.id.tv_msg)
    TextView mTvMsg;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_send_verify_code)
    TextView mTvSendVerfyCode;
    @Bind(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @Bind(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @Bind(R.id.til_phoneNum)
    TextInputLayout mTilPhoneNum;

    /**
     * Also sent as the type parameter of both requests, so the server sees which stage the screen
     * is in.
     */
    private int mCurrentType = 0;//0:绑定手机号 3:验证原手机号

    /**
     * When true, a successful bind opens the index screen before this one closes.
     */
    private boolean mIsFirstLogin = false;//是否第一次登陆

    @Override
    protected int setResource() {
        return R.layout.fragment_chang_phone_num;
    }

    @Override
    protected void initView() {
        super.initView();
        //如果手机号码已经绑定，需要先验证原手机号码
        int boundMobile = UserCountCacheUtil.getCachedIsBindMobile(getActivity());
        // Only a cached value of exactly 1 counts as bound; any other value starts in new-number
        // mode.
        if (boundMobile == 1) {
            mCurrentType = 3;
            mTvMsg.setText("需要验证原手机号:");
            mTvConfirm.setText(R.string.next_step);
        } else {
            //如果未绑定手机号码，填入新的手机号码即可
            mCurrentType = 0;
            mTvMsg.setText("验证新手机号码");
            mTvConfirm.setText("完成");
        }

        //如果是第一次登录，需要绑定新手机号
        if (getActivity().getIntent() != null) {
            mIsFirstLogin = getActivity().getIntent().getBooleanExtra(Constant.IS_FIRST_LOGIN, false);
            if (mIsFirstLogin) {
                mCurrentType = 0;
                mTvMsg.setText("第一次登录,请绑定手机号:");
                mTilPhoneNum.setHint("确认手机号码");
                mTvConfirm.setText(R.string.bind);
            }
        }
    }

    //确定按钮的响应事件
    @OnClick(R.id.tv_confirm)
    void onTvConfirmClick(View v) {
        // Checks run in order: empty number, malformed number, empty code; only the first failure
        // is shown, and nothing is posted until all pass.
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {
            //判断输入的是否合法的手机号
            boolean isMobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if (!isMobileNO) {
                showToast("请输入合法手机号码");
            } else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
                showToast("请输入验证码");
            } else {
                // Both branches send the same request; a mode other than 0 or 3 sends nothing.
                if (mCurrentType == 0) {
                    checkVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim(), mEtVerificationCode.getText().toString().trim());
                } else if (mCurrentType == 3) {
                    checkVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim(), mEtVerificationCode.getText().toString().trim());
                }
            }
        }
    }

    //点击获取验证码的响应事件
    @OnClick(R.id.tv_send_verify_code)
    void onTvSendVerfyCodeClick(View v) {
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {
            //判断输入的是否合法的手机号
            boolean isMobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if (!isMobileNO) {
                showToast("请输入合法手机号码");
            } else {
                if (mCurrentType == 0) {
                    sendVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim());
                } else if (mCurrentType == 3) {
                    sendVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim());
                }
            }
        }
    }

    //校验验证码
    private void checkVerifyCodeFromNet(final int type, final String mobile, String code) {
        // All result handling happens in the callback: error code "0" means success, and the
        // server message is shown for every response, success or not.
        OkHttpUtils.post()
                .url("http://203.0.113.10/dalteria/api/user/checkVerifyCode")
                .addParams(Constant.USERID, UserCountCacheUtil.getCachedUserId(getActivity()) + "")
                .addParams("type", type + "")
                .addParams(Constant.MOBILE, mobile)
                .addParams(Constant.CODE, code)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if ("0".equals(response.getError_code())) {
                            // Guarded because the response can arrive after the fragment has left
                            // its activity.
                            if (getActivity() != null) {
                                UserCountCacheUtil.cachedPhoneNum(getActivity(), mobile);
                            }

                            if (type == 0) {
                                // Marks the account as bound in the cache, so a later visit starts
                                // in verify-old-number mode.
                                UserCountCacheUtil.cachedIsBindMobile(getActivity(), 1);
                                if (mIsFirstLogin) {
                                    startActivity(IndexActivity.class);
                                }
                                finish();
                            } else if (type == 3) {
                                // Moves to the second stage: the send button is restored and the
                                // countdown cancelled so no later tick greys it again, both inputs
                                // are cleared, and the mode becomes 0 so the next send and confirm
                                // act on the new number.
                                if (getActivity() != null) {
                                    resetSendVerfycode();
                                    timer.cancel();
                                    mEtPhoneNum.setText("");
                                    mEtVerificationCode.setText("");
                                    mCurrentType = 0;
                                    mTvMsg.setText("验证新手机号码");
                                    mTvConfirm.setText("完成");
                                }
                            }
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Returns the send button to its clickable, blue-bordered state; used both when the countdown
     * ends and when the old number is verified.
     */
    private void resetSendVerfycode() {
        mTvSendVerfyCode.setEnabled(true);
        mTvSendVerfyCode.setText("获取验证码");
        mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r4);
        mTvSendVerfyCode.setClickable(true);
    }

    //发送验证码
    private void sendVerifyCodeFromNet(final int type, String mobile) {
        // Disabled before posting so a second request can't start while this one is pending;
        // re-enabled on a network error or a non-zero error code, and kept disabled by the
        // countdown on success.
        mTvSendVerfyCode.setClickable(false);
        OkHttpUtils.post()
                .url("http://203.0.113.10/dalteria/api/user/sendVerifyCode")
                .addParams(Constant.USERID, UserCountCacheUtil.getCachedUserId(getActivity()) + "")
                .addParams("type", type + "")
                .addParams(Constant.MOBILE, mobile)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        mTvSendVerfyCode.setClickable(true);
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if ("0".equals(response.getError_code())) {
                            timer.start();
                        } else {
                            mTvSendVerfyCode.setClickable(true);
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * One timer per fragment, created with the instance: 60,000 ms in total with a tick every
     * 1,000 ms. Each tick rewrites the label, switches to the grey border and keeps the button
     * unclickable; onFinish restores it.
     */
    private CountDownTimer timer = new CountDownTimer(60000,
            1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so with 47,800 ms left the label reads 47
            // seconds.
            mTvSendVerfyCode.setText(millisUntilFinished / 1000
                    + "秒后可重发");
            mTvSendVerfyCode
                    .setBackgroundResource(R.drawable.shape_round_bg_white_border_gray_r4);
            mTvSendVerfyCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            resetSendVerfycode();
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels pending requests tagged with this fragment and stops the countdown, so no more
        // ticks run once the views are gone.
        OkHttpUtils.getInstance().cancelTag(this);
        timer.cancel();
        super.onDestroyView();
    }
}
