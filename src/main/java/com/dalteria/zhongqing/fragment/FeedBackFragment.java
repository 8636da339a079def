/*
 * A feedback screen that checks the suggestion and contact fields are non-blank after trimming. It
 * then posts both, with the cached student id, to the server and reports the outcome in a toast.
 * Each request is tagged with the fragment, so onDestroy cancels any that are still in flight.
 */
package com.dalteria.zhongqing.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import okhttp3.Call;

/**
 * 反馈
 */
public class FeedBackFragment extends BaseFragment {

    @Bind(R.id.et_suggestion)
    EditText mEtSuggestion;
    @Bind(R.id.et_contact)
    EditText mEtContact;

    @OnClick(R.id.btn_submit)
    void onBtnSubmitClick(View v) {
        // The suggestion is checked before the contact, so when both are blank only the suggestion
        // prompt is shown. Whitespace-only input counts as blank.
        if (TextUtils.isEmpty(mEtSuggestion.getText().toString().trim())) {
            showToast("请填写意见！");
        } else if (TextUtils.isEmpty(mEtContact.getText().toString().trim())) {
            showToast("请填写联系方式！");
        } else {
            saveUserSuggestion(mEtSuggestion.getText().toString().trim(),
                    mEtContact.getText().toString().trim());
        }
    }

    /**
     * 保存用户意见
     *
     * @param sug 意见
     * @param con 联系方式
     */
    private void saveUserSuggestion(String sug, String con) {
        // The response is parsed into a BaseBean. Network or parse failures go to onError, which
        // shows a generic retry message.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/dalteria/api/person/feedBack")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.INFO, sug)
                .addParams(Constant.CONTACT, con)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("提交失败，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // The fields are cleared only when error_code is "0". The server message
                        // is shown in every case.
                        if ("0".equals(response.getError_code())) {
                            mEtSuggestion.setText("");
                            mEtContact.setText("");
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops pending callbacks from touching the destroyed fragment's views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
