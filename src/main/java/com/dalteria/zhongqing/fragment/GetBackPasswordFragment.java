/*
 * Password-recovery form: the user enters a username, phone number, verification code and a new
 * password twice. Send-code validates username and phone, then posts a request; on success a
 * 60-second countdown locks the button. Confirm validates every field in order and posts the code
 * with the Des3-encoded new password and username; an error_code of "0" clears the form and
 * finishes the screen. Both requests are tagged with this fragment, so onDestroyView can cancel
 * them along with the timer.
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
 * 找回密码
 */

public class GetBackPasswordFragment extends BaseFragment {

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
    @Bind(R.id.et_username)
    EditText mEtUsername;

    /**
     * Request type sent with both calls. The checkVerifyCodeFromNet doc gives 1 as password
     * recovery, and only type 1 clears the form on success.
     */
    private int mCurrentType = 1;
    @Override
    protected int setResource() {
        return R.layout.fragment_get_back_password;
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @OnClick({R.id.tv_confirm})
    void onTvConfirmClick(View view) {
        // Checks run in order and stop at the first failure, each with its own toast: username,
        // phone, phone format through JudgementUtil, code, new password, then equality after
        // trimming. An empty confirm field with a filled new password fails the equality test.
        if(TextUtils.isEmpty(mEtUsername.getText().toString().trim())){
            showToast("请输入用户名");
        }else if(TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())){
            showToast("请输入手机号码");
        }else{
            boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if(!mobileNO){
                showToast("请输入合法手机号码");
            }else{
                if(TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())){
                    showToast("请输入验证码");
                }else{
                    if(TextUtils.isEmpty(mEtSetNewPwd.getText().toString().trim())){
                        showToast("请输入新密码");
                    }else if(!mEtSetNewPwd.getText().toString().trim().equals(mEtConfirmNewPwd.getText().toString().trim())){
                        showToast("两次输入的密码不一致");
                    }else{
                        checkVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim(),mEtVerificationCode.getText().toString().trim());
                    }
                }
            }


        }
    }

    @OnClick({R.id.tv_send_verify_code})
    void onTvSendVerfyCodeClick(View view) {
        // Needs only a username and a valid phone; the code and passwords are not checked before
        // sending.
        if(TextUtils.isEmpty(mEtUsername.getText().toString().trim())){
            showToast("请输入用户名");
        }else if(TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())){
            showToast("请输入手机号码");
        }else{
            boolean mobileNO = JudgementUtil.isMobileNO(mEtPhoneNum.getText().toString().trim());
            if(!mobileNO){
                showToast("请输入合法手机号码");
            }else{
                sendVerifyCodeFromNet(mCurrentType, mEtPhoneNum.getText().toString().trim());
            }


        }
    }
    /**
     * Counts down 60 s in 1 s ticks. Each tick shows whole seconds left, so 42500 ms left shows
     * 42, and keeps the button unclickable. As a field it is a single timer per fragment, which
     * onDestroyView cancels.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendVerfyCode.setText(millisUntilFinished / 1000 + "秒后可重发");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_gray_r4);
            mTvSendVerfyCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores clickability and the blue border so a new code can be requested.
            mTvSendVerfyCode.setEnabled(true);
            mTvSendVerfyCode.setText("获取验证码");
            mTvSendVerfyCode.setBackgroundResource(R.drawable.shape_round_bg_white_border_blue_r4);
            mTvSendVerfyCode.setClickable(true);
        }
    };
    /**
     * 根据type和手机号和验证码到服务器验证
     * @param type 1：找回密码
     * @param mobile 手机号
     * @param code 验证码
     */
    private void checkVerifyCodeFromNet(final int type, String mobile, String code) {
        try {
            // If building the request throws, for example while encoding, only a log line is
            // written and nothing is sent, with no toast. Phone and code go in plain form; the new
            // password and username are encoded.
            OkHttpUtils.post().url("http://203.0.113.10/app/api/user/checkVerifyCode").addParams("userId",""+ UserCountCacheUtil.getCachedUserId(getActivity())).addParams("type", ""+type).addParams(Constant.MOBILE,mobile).addParams(Constant.CODE, code).addParams(Constant.NEWPASSWORD, Des3.encode(mEtSetNewPwd.getText().toString().trim())).addParams("userName", Des3.encode(mEtUsername.getText().toString().trim())).tag(this).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e) {
                    showToast("网络连接失败，请稍后重试");
                }

                @Override
                public void onResponse(BaseBean response) {
                    // Success is the string "0" in error_code. The form is cleared and the screen
                    // finished only for type 1, and only while the fragment still has an activity.
                    // The server message is toasted in every case.
                    if ("0".equals(response.getError_code())) {
                        if (type == 1 && getActivity() != null) {
                            mEtPhoneNum.setText("");
                            mEtVerificationCode.setText("");
                            mEtSetNewPwd.setText("");
                            mEtUsername.setText("");
                            finish();
                        }

                    }
                    showToast(response.getMsg());

                }

            });
        }catch (Exception e){
            LogUtil.e("加密戳错");
        }
    }

    private void sendVerifyCodeFromNet(int type,final String mobile) {
        // Locked before the request so a second tap cannot send again. Every failure path below
        // unlocks it, while on success the timer takes over.
        mTvSendVerfyCode.setClickable(false);
        try {
            OkHttpUtils.post().url("http://203.0.113.10/app/api/user/sendVerifyCode").addParams("userId", "" + UserCountCacheUtil.getCachedUserId(getActivity())).addParams("type", "" + type) .addParams(Constant.MOBILE, mobile) .addParams("userName", Des3.encode(mEtUsername.getText().toString().trim())).tag(this).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e) {
                    mTvSendVerfyCode.setClickable(true);
                    showToast("网络连接失败，请稍后重试");
                }

                @Override
                public void onResponse(BaseBean response) {
                    if ("0".equals(response.getError_code())) {
                       // Ticks keep the button locked, and onFinish unlocks it after 60 s.
                       timer.start();

                    } else {
                        mTvSendVerfyCode.setClickable(true);
                    }
                    showToast(response.getMsg());
                }

            });
        }catch (Exception e){
            mTvSendVerfyCode.setClickable(true);
            LogUtil.e("加密出错");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests still tagged with this fragment and stops further countdown ticks
        // before the views are torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        timer.cancel();
        super.onDestroyView();
    }
}
