/*
 * Collects a username and password to link a third-party login to an existing account, and takes
 * the third-party identity from the host activity's intent. initOther reads the type, openId,
 * account, image URL and activity type from that intent. On confirm, both inputs are checked and
 * then posted, DES3-encoded, with that identity. A success caches the token and profile, uploads
 * offline watch times and then chooses the next screen. Error code "2" opens ThirdBindActivity
 * again with the same identity, and any other failure shows the server message.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ChangePhoneNumActivity;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.ThirdBindActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.parsebean.LoginParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.constant.TokenConstant;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.encrypt.Des3;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ThirdBindFragment extends BaseFragment {

    @Bind(R.id.et_username)
    EditText mEtUserName;
    @Bind(R.id.et_pwd)
    EditText mEtPassword;

    private String mCurrentOpenId;
    /**
     * Stays at the field default 0 when the host has no intent, but becomes -1 when an intent
     * lacks the extra; 0 makes a successful login start IndexActivity, and any other value returns
     * result 0 and finishes the host.
     */
    private int mActivityType;
    /**
     * Sent as the "type" form parameter in decimal text, so 2 becomes "2".
     */
    private int mCurrentType = 0;
    private String mCurrentAccount;
    private String mCurrentImageUrl;
    /**
     * 数据库查询
     */
    private List<DownloadInfo> mAllDownloadInfos;


    @Override
    protected int setResource() {
        return R.layout.fragment_third_bind;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The identity fields must be read here, before any confirm click, because
        // doThirdAauthLogin takes them as arguments.
        initData();
    }

    private void initData() {
        // With no intent, every identity field keeps its default: the strings stay null and both
        // type fields stay 0.
        if (getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            mActivityType = intent.getIntExtra(Constant.ACTIVITY_TYPE, -1);
            mCurrentType = intent.getIntExtra("type", 0);
            mCurrentAccount = intent.getStringExtra("account");
            mCurrentImageUrl = intent.getStringExtra("imgUrl");
            mCurrentOpenId = intent.getStringExtra("openId");
        }
    }

    @OnClick(R.id.tv_confirm)
    void onTvConfirmClick(View v) {
        // Trimming first makes whitespace-only input count as empty; the username is checked
        // first, so a click shows at most one toast.
        if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
            showToast("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            showToast("请输入密码");
            return;
        }
        // Only the identity is passed in; the credentials are read again from the inputs while the
        // request is built.
        doThirdAauthLogin(mCurrentType, mCurrentOpenId, mCurrentAccount, mCurrentImageUrl);

    }

    private void doThirdAauthLogin(final int type, final String openId, final String account, final String imageUrl) {
        try {
            // The request is tagged with this fragment, and every parameter is a form field of the
            // POST body.
            OkHttpUtils.post()
                    .url("http://203.0.113.10/example/api/user/oauthLogin")
                    .addParams("type", type + "")
                    .addParams("openId", openId)
                    .addParams("account", account)
                    .addParams("imgUrl", imageUrl)
                    .addParams("username", Des3.encode(mEtUserName.getText().toString().trim()))
                    .addParams("password", Des3.encode(mEtPassword.getText().toString().trim()))
                    .tag(this)
                    .build()
                    .execute(new GenericsCallback<LoginParseBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e) {
                            // The toast appears only while the fragment is still attached to an
                            // activity.
                            if (getActivity() != null) {
                                showToast("登录失败，请检查网络");
                            }
                        }

                        @Override
                        public void onResponse(LoginParseBean response) {
                            // Only error_code "0" counts as success; every other code goes to the
                            // else branch.
                            if (response.getError_code().equals("0")) {
                                // The token goes both into the static TokenConstant.TOKEN for
                                // in-memory use and into the cache.
                                TokenConstant.TOKEN = response.getData().getToken();
                                UserCountCacheUtil.cachedToken(getActivity(), response.getData().getToken());
                                UserCountCacheUtil.cachedUserName(getActivity(), mEtUserName.getText().toString().trim());
                                // These are the trimmed values as typed, not the encoded ones sent
                                // to the server.
                                UserCountCacheUtil.cachedPassword(getActivity(), mEtPassword.getText().toString().trim());
                                // The numeric student id is turned into text by concatenation, so
                                // 42 is stored as "42".
                                UserCountCacheUtil.cachedStudentId(getActivity(), response.getData().getStudent().getId() + "");
                                UserCountCacheUtil.cachedUserId(getActivity(), response.getData().getSysUser().getId());
                                UserCountCacheUtil.cachedIsBindMobile(getActivity(), response.getData().getSysUser().getIf_bind_mobile());
                                UserCountCacheUtil.cachedUserRealName(getActivity(), response.getData().getStudent().getName());
                                UserCountCacheUtil.cachedUserHeadImg(getActivity(), response.getData().getStudent().getLittle_img());
                                UserCountCacheUtil.cachedPhoneNum(getActivity(), response.getData().getStudent().getMobile());
                                UserCountCacheUtil.cachedQqOpenId(getContext(), response.getData().getSysUser().getQq_openid());
                                UserCountCacheUtil.cachedWechatOpenId(getContext(), response.getData().getSysUser().getWechat_openid());
                                UserCountCacheUtil.cachedSinaOpenId(getContext(), response.getData().getSysUser().getWeibo_openid());
                                UserCountCacheUtil.cachedQqName(getContext(), response.getData().getSysUser().getQq());
                                UserCountCacheUtil.cachedWechatName(getContext(), response.getData().getSysUser().getWechat());
                                UserCountCacheUtil.cachedSinaName(getContext(), response.getData().getSysUser().getWeibo());
                                // The offline upload starts before navigation and runs in the
                                // background; its callback does not affect which screen opens.
                                doSyncOfflineInfo(response.getData().getStudent().getId() + "");
                                // An if_bind_mobile of 0 means no phone is bound, so the user goes
                                // to ChangePhoneNumActivity with the first-login flag set,
                                // whatever the activity type.
                                if (response.getData().getSysUser().getIf_bind_mobile() == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean(Constant.IS_FIRST_LOGIN, true);
                                    startActivityWithData(ChangePhoneNumActivity.class, bundle);
                                } else {
                                    // Example: a host launched with ACTIVITY_TYPE 0 opens
                                    // IndexActivity, while one launched with 1 or -1 gets result 0
                                    // and is finished.
                                    if (mActivityType == 0) {
                                        startActivity(IndexActivity.class);
                                    } else if (getActivity() != null) {
                                        getActivity().setResult(0);
                                        getActivity().finish();
                                    }
                                }
                            } else {

                                // The server message is shown for every failure code before the
                                // code is checked.
                                showToast(response.getMsg());
                                // ACTIVITY_TYPE 0 is passed so that a later successful bind in the
                                // new screen opens IndexActivity.
                                if (response.getError_code().equals("2")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", type);
                                    bundle.putInt(Constant.ACTIVITY_TYPE, 0);
                                    bundle.putString("openId", openId);
                                    bundle.putString("account", account);
                                    bundle.putString("imgUrl", imageUrl);
                                    startActivityWithData(ThirdBindActivity.class, bundle);
                                }

                            }

                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while the request is built is caught here; no request is sent
            // and the user sees no message.
            LogUtil.e("加密失败");
        }
    }

    /**
     * 同步离线学习时长和学习记录上报
     */
    protected void doSyncOfflineInfo(final String studentId) {
        LogUtil.i("doSyncOfflineInfo", "student_id=" + studentId);

        // This reads every download record, not only those for the given student.
        mAllDownloadInfos = DownloadManager.getInstance().getAllDownloadInfos();
        if (mAllDownloadInfos == null || mAllDownloadInfos.size() == 0) {
            LogUtil.i("数据库查询为空");
            return;
        } else {
            try {
                JSONArray jsonArray = new JSONArray();
                // The flag stays true only if every record has zero watch time; one non-zero
                // record turns on the upload.
                Boolean isUnUpload = true;
                for (DownloadInfo item : mAllDownloadInfos) {
                    // Records with zero time are still added, so with times 0 and 30 the flag
                    // turns false and both records are sent.
                    if (item.getWatchTimes() != 0) {
                        isUnUpload = false;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("courseID", item.getCourseId());
                    jsonObject.put("time", item.getWatchTimes());
                    jsonArray.put(jsonObject);
                }
                if (isUnUpload) {
                    LogUtil.i("学习数据全部为空 无需上传");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    // The body is {"offLineStudyList":[{"courseID":…,"time":…}],"studentId":"…"},
                    // sent as the single form parameter "json".
                    jsonObject.put("offLineStudyList", jsonArray);
                    jsonObject.put("studentId", studentId);
                    OkHttpUtils.post()
                            .url("http://203.0.113.10/example/api/course/watchCourseOffLine")
                            .addParams("json", jsonObject.toString())
                            .tag(this)
                            .build()
                            .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                                // A failed upload is ignored, and the watch times stay unchanged
                                // in the database.
                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(BaseBean response) {
                                    // Watch times are reset to 0 only after the server reports
                                    // "0"; a DbException on one record is logged and the loop goes
                                    // on to the rest.
                                    if ("0".equals(response.getError_code())) {
                                        for (DownloadInfo item : mAllDownloadInfos) {
                                            item.setWatchTimes(0);
                                            try {
                                                DownloadManager.getInstance().updateDownloadInfo(item);
                                            } catch (DbException e) {
                                                LogUtil.e("保存数据库出错");
                                            }
                                        }
                                    }
                                }
                            });
                }
            } catch (JSONException e) {
                LogUtil.e("login  json解析出错");
                e.printStackTrace();
            }
        }
    }
}
