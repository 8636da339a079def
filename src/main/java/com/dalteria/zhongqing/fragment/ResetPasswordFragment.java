/*
 * Resets a password by phone number and SMS verification code. The send-code button validates the
 * phone and requests a code. On success it starts a 60-second countdown that keeps the button
 * disabled. The confirm button validates all four fields in order and posts the phone, code and
 * DES3-encoded new password to the verify endpoint. A success clears the form. onDestroyView
 * cancels tagged requests and the countdown.
 */
package com.dalteria.zhongqing.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.JudgementUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.encrypt.Des3;

import okhttp3.Call;

/**
 * 重置密码页
 */
public class ResetPasswordFragment extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_send_verify_code)
    TextView mTvSendVerfyCode;
    @Bind(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @Bind(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @Bind(R.id.et_set_new_pwd)
    EditText mEtSetNewPwd;
    @Bind(R.id.et_confirm_new_pwd)
    EditText mEtConfirmNewPwd;
    /**
     * Sent as the "type" parameter to both endpoints. checkVerifyCodeFromNet only clears the form
     * when the type is 2.
     */
    private int mCurrentType = 2;//重置密码2

    @Override
    protected int setResource() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast. The
     * order is phone empty, phone format, code empty, new password empty, confirm empty, then
     * equality of the two passwords. Only a full pass sends the request.
     */
    @OnClick(R.id.tv_confirm)
    void onTvConfirmClick(View view) {
        //手机号不能为空
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {//正则校验
            boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if (!mobileNO) {
                showToast("请输入合法手机号码");
            }
            else if(TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())){
                showToast("请输入验证码");
            }
            else if(TextUtils.isEmpty(mEtSetNewPwd.getText().toString().trim())){
                showToast("请输入新密码");
            }
            else if(TextUtils.isEmpty(mEtConfirmNewPwd.getText().toString().trim())){
                showToast("请输入确认密码");
            }else if(mEtConfirmNewPwd.getText().toString().trim().equals(mEtSetNewPwd.getText().toString().trim())){
                checkVerifyCodeFromNet(mCurrentType,mEtPhoneNum.getText().toString().trim(),
                    mEtVerificationCode.getText().toString().trim());
            }else{
            showToast("密码不一致");
        }
        }

    }

    /**
     * Disables the button before the request so a second tap cannot send another code. Only an
     * error or a non-zero error code re-enables it; success leaves it to the countdown.
     */
    @OnClick(R.id.tv_send_verify_code)
    void onTvSendVerfyCodeClick(View view){
        //手机号不能为空
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("请输入手机号码");
        } else {//正则校验
            boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if (!mobileNO) {
                showToast("请输入合法手机号码");
            } else{
                mTvSendVerfyCode.setClickable(false);
                sendVerifyCodeFromNet(mCurrentType,mEtPhoneNum.getText().toString().trim());
            }
        }
    }

    /**
     * Des3.encode can throw. The catch only logs it, so no request is sent and the user sees no
     * toast. The password sent is the confirm field, which equals the new password once validation
     * passed.
     */
    private void checkVerifyCodeFromNet(final int type ,String mobile,String code) {
        try {
            OkHttpUtils.post()
                    .url("http://203.0.113.1/edu/api/user/checkVerifyCode")
                    .addParams("userId", UserCountCacheUtil.getCachedUserId(getActivity())+"")
                    .addParams("type", type+"")
                    .addParams(Constant.MOBILE, mobile)
                    .addParams(Constant.CODE, code)
                    .addParams(Constant.NEWPASSWORD, Des3.encode(mEtConfirmNewPwd.getText().toString().trim()))
                    .tag(this)
                    .build()
                    .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("网络错误，密码未修改，请稍后重试");
                        }
                        @Override
                        public void onResponse(BaseBean response) {
                            // Error code "0" is success. The fields are cleared only when the
                            // fragment is still attached, and the server message is shown whatever
                            // the outcome.
                            if ("0".equals(response.getError_code())) {
                                if (type == 2) {
                                    if (getActivity() != null) {//清除界面数据
                                        mEtPhoneNum.setText("");
                                        mEtVerificationCode.setText("");
                                        mEtSetNewPwd.setText("");
                                        mEtConfirmNewPwd.setText("");
                                    }
                                }
                            }
                            showToast(response.getMsg());
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("加密出错");
        }
    }

    private void sendVerifyCodeFromNet(final int type ,String mobile) {
        OkHttpUtils.post()
                .url("http://203.0.113.1/edu/api/user/sendVerifyCode")
                .addParams("userId",UserCountCacheUtil.getCachedUserId(getActivity())+"")
                .addParams("type",type+"")
                .addParams(Constant.MOBILE,mobile)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        mTvSendVerfyCode.setClickable(true);
                        showToast("网络错误，验证码发送失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // A zero error code starts the countdown. Any other code makes the button
                        // usable again right away.
                        if("0".equals(response.getError_code())){//开启定时器
                            timer.start();
                        } else {
                            mTvSendVerfyCode.setClickable(true);
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left, so
     * 59000 ms shows 59, and keeps the button unclickable.
     */
    private CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendVerfyCode.setText(millisUntilFinished/1000+"秒后可重发");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_gray_r4);
            mTvSendVerfyCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the label, the active background and clickability so a new code can be
            // requested.
            mTvSendVerfyCode.setEnabled(true);
            mTvSendVerfyCode.setText("获取验证码");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r4);
            mTvSendVerfyCode.setClickable(true);
        }
    };

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(this);
        // Stops the countdown so its ticks do not touch the button after the view is destroyed.
        timer.cancel();
        super.onDestroyView();
    }

}
