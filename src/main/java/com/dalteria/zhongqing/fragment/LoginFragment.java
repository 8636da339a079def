/*
 * Runs the login screen: a username/password form plus third-party login through ShareSDK
 * platforms. A password login Des3-encodes both trimmed fields and posts them. A third-party click
 * either uses the platform's stored authorization at once or authorizes first and resumes in
 * onComplete, and both cases reach doThirdAauthLogin with the platform code held in
 * mCurrentBundPlatform. On a "0" result both paths put the token in TokenConstant, cache user
 * details through UserCountCacheUtil, upload offline watch times, and switch to IndexActivity.
 * Text watchers keep the clear buttons and the login button background in step with the two
 * fields.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.GetBackPasswordActivity;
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
import com.dalteria.zhongqing.widget.CustomerProgressDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 登录fragment
 */
public class LoginFragment extends BaseFragment implements TextWatcher,PlatformActionListener {

    /**
     * These six fields are set by LoginFragment$$ViewBinder.bind and nulled by its unbind, so they
     * must only be touched between the two.
     */
    @Bind(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_code_login)
    TextView mCodeLogin;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.rl_clear_user_name)
    RelativeLayout mRlClearUserName;
    @Bind(R.id.rl_clear_password)
    RelativeLayout mRlClearPassword;

    public  static final int TYPE_FORGET_PWD = 1;
    public  static final int TYPE_LOGIN = 2;
    private int mActionType;
    private LoginParseBean mLoginParseBean;
    /**
     * Created in initOther. The third-party handlers show it before authorizing and the platform
     * callbacks dismiss it, so initOther must run before any of those clicks.
     */
    private CustomerProgressDialog mLoadingDialog;
    /**
     * Platform code sent to the server as "type": 1 for QQ, 2 for Wechat, 3 for SinaWeibo, and 0
     * until a third-party button is pressed. It is kept as a field because onComplete only
     * receives the Platform and must reuse the code set by the click that started authorization.
     */
    private int mCurrentBundPlatform = 0;

    /**
     * setText("") fires the field's watchers, which hide this clear button again and switch the
     * login button to its light background.
     */
    @OnClick(R.id.rl_clear_user_name) void onRlClearUserNameClick(View view){
        mEtPhoneNum.setText("");
    }
    @OnClick(R.id.rl_clear_password) void onRlClearPasswordClick(View view){
        mEtPassword.setText("");
    }
    @OnClick(R.id.tv_code_login) void onCodeLogin(){
    }
    @OnClick(R.id.tv_cancel_login) void onTvCancelLogin(View view){
    }
    /**
     * Checks both fields before any request is made. An empty username after trim shows a toast,
     * toggles the soft keyboard and focuses the phone field. An empty password only shows a toast.
     * Otherwise both trimmed values are Des3-encoded and handed to logPassword. If encoding
     * throws, only a log entry is written and nothing is sent.
     */
    @OnClick(R.id.tv_login) void onLoginClick(){
        if(TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())){
            showToast("用户名不能为空");
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
// 得到InputMethodManager的实例
            // 切换软键盘的开启与关闭状态
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            mEtPhoneNum.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(mEtPassword.getText().toString().trim())){
            showToast("密码不能为空");
            return;
        }else{
            try {
                logPassword(Des3.encode(mEtPhoneNum.getText().toString().trim()),Des3.encode(mEtPassword.getText().toString().trim()));
            } catch (Exception e) {
                LogUtil.e("加密失败");
            }

        }
    }

    @OnClick(R.id.tv_forget_pwd) void onTvForgetPwdClick(View view){
        startActivity(GetBackPasswordActivity.class);
    }
    /**
     * A valid platform already holds an authorization, so its stored user id, name and icon go
     * straight to doThirdAauthLogin. Otherwise the loading dialog is shown and authorize continues
     * asynchronously, ending in onComplete, onError or onCancel. mCurrentBundPlatform is set first
     * so that onComplete reports the right platform.
     */
    @OnClick(R.id.rl_qq_login) void onRlQqLoginClick(View view){
        mCurrentBundPlatform = 1;
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if(qq.isValid()){
            LogUtil.i("************","已经授权");
            LogUtil.i("openId=",qq.getDb().getUserId()+"  usericon="+qq.getDb().getUserIcon());
            doThirdAauthLogin(mCurrentBundPlatform,qq.getDb().getUserId(),qq.getDb().getUserName(),qq.getDb().getUserIcon());
        }else{
            mLoadingDialog.show();
            authorize(qq);
        }
    }
    /**
     * Same flow as the QQ handler, with platform code 2.
     */
    @OnClick(R.id.rl_wechat_login) void onRlWechatLoginClick(View view){
        mCurrentBundPlatform = 2;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if(wechat.isValid()){
            LogUtil.i("************","已经授权");
            LogUtil.i("openId=",wechat.getDb().getUserId()+"  usericon="+wechat.getDb().getUserIcon());
            doThirdAauthLogin(mCurrentBundPlatform,wechat.getDb().getUserId(),wechat.getDb().getUserName(),wechat.getDb().getUserIcon());
        }else{
            mLoadingDialog.show();
            authorize(wechat);
        }

    }
    /**
     * Same flow as the QQ handler, with platform code 3.
     */
    @OnClick(R.id.rl_sina_login) void onRlSinaLoginClick(View view){
        mCurrentBundPlatform = 3;
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if(sina.isValid()){
            LogUtil.i("************","已经授权");
            LogUtil.i("openId=",sina.getDb().getUserId()+"  usericon="+sina.getDb().getUserIcon());
            doThirdAauthLogin(mCurrentBundPlatform,sina.getDb().getUserId(),sina.getDb().getUserName(),sina.getDb().getUserIcon());
        }else{
            mLoadingDialog.show();
            authorize(sina);
        }
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_login;
    }



    /**
     * The order matters. The dialog must exist before any platform click, and ShareSDK is
     * initialized before getPlatform is used. initEtListener runs before initData, so cached text
     * set there already shows the clear buttons. afterTextChanged(null) runs last so the login
     * button background matches the restored fields. The null argument does no harm because
     * afterTextChanged ignores its parameter and reads the fields directly.
     */
    @Override
    protected void initOther(){
        super.initOther();
        mLoadingDialog = CustomerProgressDialog.createLoadingDialog(getActivity(), "加载中...");
        mLoadingDialog.setCancelable(false);
        ShareSDK.initSDK(getActivity());
        initEtListener();
        initData();
        initListener();
        afterTextChanged(null);
    }

    /**
     * Each field gets its own watcher that shows its clear button only while the field holds text:
     * typing one character makes it VISIBLE, and deleting it again makes it GONE. This check does
     * not trim, so a field holding only spaces still shows its clear button while the login button
     * stays light.
     */
    private void initEtListener() {
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(TextUtils.isEmpty(charSequence)){
                    mRlClearUserName.setVisibility(View.GONE);
                }else{
                    mRlClearUserName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(TextUtils.isEmpty(charSequence)){
                    mRlClearPassword.setVisibility(View.GONE);
                }else{
                    mRlClearPassword.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Registers the fragment itself as a second watcher on both fields, so afterTextChanged
     * recalculates the login button background after every edit of either field.
     */
    private void initListener() {
        mEtPhoneNum.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
    }

    /**
     * The password is restored only when a cached username is non-empty. Both setText calls fire
     * the watchers registered earlier in initOther.
     */
    private void initData() {
         String cachedUserName =  UserCountCacheUtil.getCachedUserName(getActivity());
        if(!TextUtils.isEmpty(cachedUserName)){
            String cachedPassword = UserCountCacheUtil.getCachedPassword(getActivity());
            mEtPhoneNum.setText(cachedUserName);
            mEtPassword.setText(cachedPassword);
            LogUtil.i("cachedPhoneNum="+cachedUserName);
        }

        if(null != getActivity().getIntent()){
            getActivity().getIntent();
        }
    }

    /**
     * 平台授权
     * @param plat
     */
    private void authorize(Platform plat) {
        // Setting this fragment as the listener routes the result of showUser(null), a request for
        // the signed-in user's own profile, to onComplete, onError or onCancel below.
        LogUtil.i("Platform="+plat.toString()+" isValid="+plat.isValid());
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * The returned map is only logged. The id, name and icon are read from platform.getDb()
     * instead, exactly as in an already-authorized click, and then go to the same request.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        mLoadingDialog.dismiss();
        LogUtil.i("platform="+platform.toString()+"  action="+action+"  访问成功！id="+platform.getDb().getUserId()+"  name="+platform.getName()+"  id="+platform.getId());
        for (Map.Entry<String, Object> next : hashMap.entrySet()) {
            LogUtil.i("key="+next.getKey()+" "+"value="+next.getValue());
        }
        LogUtil.i("openId=",platform.getDb().getUserId()+"  usericon="+platform.getDb().getUserIcon());
        doThirdAauthLogin(mCurrentBundPlatform,platform.getDb().getUserId(),platform.getDb().getUserName(),platform.getDb().getUserIcon());

    }

    /**
     * onError and onCancel only dismiss the dialog and log, without a toast. mCurrentBundPlatform
     * keeps its value until the next third-party click.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        mLoadingDialog.dismiss();
        LogUtil.i("platform="+platform.toString()+"  action="+action+"  访问失败！");
        LogUtil.e("error ",throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        mLoadingDialog.dismiss();
        LogUtil.i("platform="+platform.toString()+"  action="+action+"  访问取消！");
    }

    /**
     * Posts type, openId, account and imgUrl, tagged with this fragment so onDestroy can cancel
     * the request. Error code "0" means the user is logged in: the token and the server's user
     * details are cached, offline data is synced, and the screen switches to IndexActivity. Unlike
     * the password path, no password or organization is cached here. Any other code shows the
     * server message.
     */
    private void doThirdAauthLogin(final int type, final String openId, final String account, final String imgUrl){
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/app/api/user/oauthLogin")
                .addParams("type",type+"")
                .addParams("openId",openId)
                .addParams("account",account)
                .addParams("imgUrl",imgUrl)
                .tag(this)
                .build()
                .execute(new GenericsCallback<LoginParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a toast is shown; the loading dialog was already dismissed by the
                        // platform callback or never shown for an already-authorized platform.
                        showToast("登录失败，请检查网络");
                    }

                    @Override
                    public void onResponse(LoginParseBean response) {
                        if (response.getError_code().equals("0")) {
                            TokenConstant.TOKEN = response.getData().getToken();
                            UserCountCacheUtil.cachedToken(getActivity(),response.getData().getToken());
                            UserCountCacheUtil.cachedUserName(getActivity(),response.getData().getSysUser().getUsername());
                            UserCountCacheUtil.cachedStudentId(getActivity(),response.getData().getStudent().getId()+"");
                            UserCountCacheUtil.cachedUserId(getActivity(),response.getData().getSysUser().getId());
                            UserCountCacheUtil.cachedIsBindMobile(getActivity(),response.getData().getSysUser().getIf_bind_mobile());
                            UserCountCacheUtil.cachedUserRealName(getActivity(),response.getData().getStudent().getName());
                            UserCountCacheUtil.cachedUserHeadImg(getActivity(),response.getData().getStudent().getLittle_img());
                            UserCountCacheUtil.cachedPhoneNum(getActivity(),response.getData().getStudent().getMobile());
                            UserCountCacheUtil.cachedQqOpenId(getContext(),response.getData().getSysUser().getQq_openid());
                            UserCountCacheUtil.cachedWechatOpenId(getContext(),response.getData().getSysUser().getWechat_openid());
                            UserCountCacheUtil.cachedSinaOpenId(getContext(),response.getData().getSysUser().getWeibo_openid());
                            UserCountCacheUtil.cachedQqName(getContext(),response.getData().getSysUser().getQq());
                            UserCountCacheUtil.cachedWechatName(getContext(),response.getData().getSysUser().getWechat());
                            UserCountCacheUtil.cachedSinaName(getContext(),response.getData().getSysUser().getWeibo());
                            // The offline upload is tagged with LoginFragment.class rather than
                            // this, so cancelTag(this) in onDestroy does not cancel it after
                            // finish.
                            doSyncOfflineInfo(response.getData().getStudent().getId()+"");
                            finish();
                            startActivity(IndexActivity.class);
                        }else{
                            showToast(response.getMsg());
                            // Code "2" opens ThirdBindActivity with the same platform data and
                            // ACTIVITY_TYPE 0, so the third-party identity can be bound to an
                            // account there.
                            if(response.getError_code().equals("2")){
                                Bundle bundle = new Bundle();
                                bundle.putInt("type",mCurrentBundPlatform);
                                bundle.putString("openId",openId);
                                bundle.putString("account",account);
                                bundle.putString("imgUrl",imgUrl);
                                bundle.putInt(Constant.ACTIVITY_TYPE,0);
                                startActivityWithData(ThirdBindActivity.class,bundle);
                            }
                        }
                    }
                });
    }

    /**
     * Receives values that are already Des3-encoded. It shows a progress dialog, and both
     * callbacks dismiss it first. The server message is toasted whatever the result, and the
     * getActivity() check stops the handling once the fragment is detached. On "0", the username
     * and password are cached from the plain field text rather than the encoded arguments, so
     * initData can refill the form on the next visit. For example, student id 42 gives the local
     * head image name "dalteria_user_head_img_42.png". Any other code ends after the toast.
     */
    private void logPassword(final String username, final String pwd) {
        showProgressDialog(getResources().getString(R.string.logining));
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", pwd);

        OkHttpUtils
                .post()
                .url("http://203.0.113.10/app/api/user/userLogin")
                .addParams("username", username)
                .addParams("password", pwd)
                .tag(this)
                .build()
                .execute(new GenericsCallback<LoginParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissProgressDialog();
                        showToast("登录失败，请检查网络");
                    }

                    @Override
                    public void onResponse(LoginParseBean response) {
                        dismissProgressDialog();
                        showToast(response.getMsg());
                        if (getActivity() == null) return;
                        // Writing "0" first means a null error code compares false instead of
                        // throwing.
                        if ("0".equals(response.getError_code())) {
                            TokenConstant.TOKEN = response.getData().getToken();
                            UserCountCacheUtil.cachedToken(getActivity(),response.getData().getToken());
                            UserCountCacheUtil.cachedUserName(getActivity(),mEtPhoneNum.getText().toString().trim());
                            UserCountCacheUtil.cachedPassword(getActivity(),mEtPassword.getText().toString().trim());
                            UserCountCacheUtil.cachedStudentId(getActivity(),response.getData().getStudent().getId()+"");
                            UserCountCacheUtil.cachedUserId(getActivity(),response.getData().getSysUser().getId());
                            UserCountCacheUtil.cachedIsBindMobile(getActivity(),response.getData().getSysUser().getIf_bind_mobile());
                            UserCountCacheUtil.cachedUserRealName(getActivity(),response.getData().getStudent().getName());
                            UserCountCacheUtil.cachedUserHeadImg(getActivity(),response.getData().getStudent().getLittle_img());
                            UserCountCacheUtil.cachedPhoneNum(getActivity(),response.getData().getStudent().getMobile());
                            UserCountCacheUtil.cachedQqOpenId(getContext(),response.getData().getSysUser().getQq_openid());
                            UserCountCacheUtil.cachedWechatOpenId(getContext(),response.getData().getSysUser().getWechat_openid());
                            UserCountCacheUtil.cachedSinaOpenId(getContext(),response.getData().getSysUser().getWeibo_openid());
                            UserCountCacheUtil.cachedOrganization(getContext(),response.getData().getStudent().getOrganization());
                            UserCountCacheUtil.cachedQqName(getContext(),response.getData().getSysUser().getQq());
                            UserCountCacheUtil.cachedWechatName(getContext(),response.getData().getSysUser().getWechat());
                            UserCountCacheUtil.cachedSinaName(getContext(),response.getData().getSysUser().getWeibo());
                            UserCountCacheUtil.cachedLocalUserImgPath(getContext(),"dalteria_user_head_img_"+response.getData().getStudent().getId()+".png");
                            doSyncOfflineInfo(response.getData().getStudent().getId()+"");
                            finish();
                            startActivity(IndexActivity.class);

                        }

                    }
                });
    }

    /**
     * Cancels the login requests still in flight under this fragment's tag before the base class
     * tears down.
     */
    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Ignores editable and reads both fields trimmed. The blue background is set only when both
     * are non-empty. For example, "abc" with a password of "   " gives the light background.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.i("afterTextChanged");
        String username = mEtPhoneNum.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
            mTvLogin.setBackgroundResource(R.drawable.shape_round_bg_blue_r4);
        }else{
            mTvLogin.setBackgroundResource(R.drawable.shape_round_bg_blue_light_r4);
        }


    }

    /**
     * Kept as a field so the upload callback resets exactly the entries that were read and sent.
     */
    List<DownloadInfo> mAllDownloadInfos = null;
    /**
     * Collects every DownloadInfo as {"courseID":"12","time":"3"}, with both values stringified,
     * into offLineStudyList next to studentId. The result is posted as one "json" form parameter,
     * and only when at least one watch time is non-zero; in that case zero entries are sent too. A
     * "0" reply resets every entry's watch times to 0 and saves it, so the same minutes are not
     * sent again. A failed request leaves the counts for the next login.
     */
    protected void doSyncOfflineInfo(final String student_id) {

        LogUtil.i("doSyncOfflineInfo","student_id="+student_id);
        mAllDownloadInfos = DownloadManager.getInstance().getAllDownloadInfos();
         if(null != mAllDownloadInfos && mAllDownloadInfos.size() != 0){
                try {
                    JSONArray jsonArray = new JSONArray();
                    // Stays true only if every entry's watch time is 0.
                    Boolean isUnUpload = true;
                    for (DownloadInfo info : mAllDownloadInfos) {
                        if(info.getWatchTimes() != 0){
                            isUnUpload = false;
                        }
                        JSONObject object = new JSONObject();
                        object.put("courseID",""+info.getCourseId());
                        object.put("time",""+info.getWatchTimes());
                        jsonArray.put(object);
                    }
                    if(isUnUpload){
                        LogUtil.i("学习数据全部为空 无需上传");
                    }else{
                        JSONObject object = new JSONObject();
                        object.put("offLineStudyList",jsonArray);
                        object.put("studentId",student_id);
                        LogUtil.e("*******", object.toString());

                        OkHttpUtils
                                .post()
                                .url("http://203.0.113.10/app/api/course/watchCourseOffLine")
                                .addParams("json",object.toString())
                                .tag(LoginFragment.class)
                                .build()
                                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                    }

                                    @Override
                                    public void onResponse(BaseBean response) {
                                         if("0".equals(response.getError_code())){
                                             for (DownloadInfo info : mAllDownloadInfos) {
                                                    info.setWatchTimes(0);
                                                 try {
                                                     DownloadManager.getInstance().updateDownloadInfo(info);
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
        }else{
            LogUtil.i("数据库查询为空");
        }

    }
}
