/*
 * Shows the signed-in user's profile from locally cached values and lets the user bind or unbind
 * three third-party accounts and replace the avatar. Binding authorizes through ShareSDK, with
 * this fragment as the PlatformActionListener, and then posts the obtained openId to the server.
 * An accepted login refreshes the whole cache and the labels, while error code "2" hands over to
 * ThirdBindActivity, whose result makes the fragment re-read the cache. Unbinding asks for the
 * account password in a dialog and sends it encrypted. The avatar path runs camera or gallery,
 * then a square crop, then a Base64 upload, chained through onActivityResult request codes.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalteria.zhongqing.activity.ChangePhoneNumActivity;
import com.dalteria.zhongqing.activity.ResetPasswordActivity;
import com.dalteria.zhongqing.activity.ThirdBindActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.parsebean.LoginParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.FileCallBack;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.FileUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.encrypt.Des3;
import com.dalteria.zhongqing.widget.CustomerProgressDialog;
import com.dalteria.zhongqing.widget.SelectPicPopupWindow;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户信息界面
 */
public class UserInfoFragment extends BaseFragment implements PlatformActionListener {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_qq_binding_statues)
    TextView mTvQqBindStatues;
    @Bind(R.id.tv_wechat_binding_statues)
    TextView mTvWechatBindStatues;
    @Bind(R.id.tv_sina_binding_statues)
    TextView mTvSinaBindStatues;
    @Bind(R.id.iv_user_head)
    ImageView mIvUserHead;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    /**
     * Round text placeholder built in initImageDrawble; initImageView shows it before any real
     * avatar is available.
     */
    private TextDrawable mDefaultTxtDraw;
    /**
     * Created in initOther. The bind handlers show it before authorize, and onComplete, onError
     * and onCancel dismiss it.
     */
    private CustomerProgressDialog mLoadingDialog;
    private BaseBean mBaseBean;
    private LoginParseBean mUserInfoParseBean;
    private String mWechatOpenId;
    private String mQqOpenId;
    /**
     * Holds the dialog from showUnBindDialog so that the confirm listener can dismiss it once a
     * password has been entered.
     */
    private AlertDialog mAlertBundDialog;
    /**
     * Replaced on every showUnBindDialog call. The confirm listeners read the password from it, so
     * it always refers to the field of the most recent dialog.
     */
    private EditText mEtPassword;
    /**
     * Platform code set by each bind click (1, 2 or 3). It is read later by onComplete and by the
     * ThirdBindActivity bundle, so it must be set before authorize or doThirdAauthLogin runs.
     */
    private int mCurrentBundPlatform = 0;

    @OnClick(R.id.rl_name)
    void onChangeNameClick(View view) {
        if (mUserInfoParseBean == null) return;
    }

    // 修改头像
    @OnClick(R.id.rl_user_head_img)
    void changeHeadImage() {
        // Each tap creates a new popup that routes its item clicks to itemsOnClick. The anchor is
        // looked up in the host activity, so that activity's layout must contain
        // user_inf_LinearLayout.
        menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick, 0);
        menuWindow.showAtLocation((View) getActivity().
                findViewById(R.id.user_inf_LinearLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.rl_phone)
    void onRlChangePhoneClick(View view) {
        startActivity(ChangePhoneNumActivity.class);
    }

    @OnClick(R.id.rl_qq_binding)
    void onRlQqBindClick(View view) {
        // Set first because the asynchronous onComplete callback uses this value as the server
        // "type".
        mCurrentBundPlatform = 1;
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // An empty cached openId means not bound, so the bind path runs; otherwise the tap starts
        // the unbind dialog.
        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedQqOpenId(getActivity()))) {
            // If ShareSDK still holds a valid authorization, its stored id, name and icon go to
            // the server directly, with no login screen and no loading dialog.
            if (qq.isValid()) {
                doThirdAauthLogin(mCurrentBundPlatform, qq.getDb().getUserId(), qq.getDb().getUserName(),
                        qq.getDb().getUserIcon());
            } else {
                mLoadingDialog.show();
                // The result arrives asynchronously in onComplete, onError or onCancel, and each
                // of them dismisses the loading dialog.
                authorize(qq);
            }
        } else {
            showUnBindDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or blank password only shows a toast and leaves the dialog open,
                    // because this listener replaces the button's default dismissing behavior.
                    if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                        showToast("请输入您的帐号密码");
                    } else {
                        mAlertBundDialog.dismiss();
                        // The openId and user name are read from the cache at confirm time, and
                        // the password is sent after trimming.
                        doUnBindFromNet(mCurrentBundPlatform, UserCountCacheUtil.getCachedQqOpenId(getActivity()),
                                UserCountCacheUtil.getCachedUserName(getActivity()), mEtPassword.getText().toString().trim());

                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_wechat_binding)
    void onRlWechatBindClick(View view) {
        // Same flow as the QQ row, with code 2 and the cached WeChat openId.
        mCurrentBundPlatform = 2;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedWechatOpenId(getActivity()))) {
            if (wechat.isValid()) {
                doThirdAauthLogin(mCurrentBundPlatform, wechat.getDb().getUserId(), wechat.getDb().getUserName(),
                        wechat.getDb().getUserIcon());
            } else {
                mLoadingDialog.show();
                authorize(wechat);
            }
        } else {
            showUnBindDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                        showToast("请输入您的帐号密码");
                    } else {
                        mAlertBundDialog.dismiss();
                        doUnBindFromNet(mCurrentBundPlatform, UserCountCacheUtil.getCachedWechatOpenId(getActivity()),
                                UserCountCacheUtil.getCachedUserName(getActivity()), mEtPassword.getText().toString().trim());

                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_sina_binding)
    void onRlSinaBindClick(View view) {
        // Same flow as the QQ row, with code 3 and the cached Sina openId.
        mCurrentBundPlatform = 3;
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedSinaOpenId(getActivity()))) {
            if (sina.isValid()) {
                doThirdAauthLogin(mCurrentBundPlatform, sina.getDb().getUserId(), sina.getDb().getUserName(),
                        sina.getDb().getUserIcon());
            } else {
                mLoadingDialog.show();
                authorize(sina);
            }
        } else {
            showUnBindDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                        showToast("请输入您的帐号密码");
                    } else {
                        mAlertBundDialog.dismiss();
                        doUnBindFromNet(mCurrentBundPlatform, UserCountCacheUtil.getCachedSinaOpenId(getActivity()),
                                UserCountCacheUtil.getCachedUserName(getActivity()), mEtPassword.getText().toString().trim());
                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_reset_pwd)
    void onRlResetPwdClick(View view) {
        startActivity(ResetPasswordActivity.class);
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_user_info;
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Order matters: the loading dialog must exist before any bind click, ShareSDK must be
        // initialized before getPlatform is called, and the placeholder drawable must be built
        // before initImageView uses it.
        mLoadingDialog = CustomerProgressDialog.createLoadingDialog(getActivity(), "加载中...");
        ShareSDK.initSDK(getActivity());
        getUserInfoFromNet();
        initData();
        initImageDrawble();
        initImageView();
    }

    private void initImageDrawble() {
        String cachedUserRealName = UserCountCacheUtil.getCachedUserRealName(getActivity());
        // The round placeholder shows whatever StringUtil.getStringLastWord returns for the cached
        // real name.
        String name = StringUtil.getStringLastWord(cachedUserRealName);
        mDefaultTxtDraw = TextDrawable.builder().beginConfig()
                .height((int) getResources().getDimension(R.dimen.x128))
                .width((int) getResources().getDimension(R.dimen.y128))
                .fontSize((int) getResources().getDimension(R.dimen.x45)).endConfig()
                .buildRound(name, getResources().getColor(R.color.base_color_blue));
    }

    private void initImageView() {
        // The placeholder is shown first, so it stays visible if no cached URL or local file
        // yields a bitmap.
        mIvUserHead.setImageDrawable(mDefaultTxtDraw);
        // With no cached head-image URL, the only source is a local file at DEFAULT_IMG_DIR plus
        // the cached local path, shown only if it exists.
        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedUserHeadImg(getActivity()))) {
            Boolean bFile = FileUtil.isFileExists(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.getCachedLocalUserImgPath(getActivity()));
            if (bFile) {
                mIvUserHead.setImageBitmap(Utils.getLoacalBitmap(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.getCachedLocalUserImgPath(getActivity())));
            }
        } else {
            // Downloads the image into that same directory and file name. This request has no tag,
            // so cancelTag in onDestroy does not stop it.
            OkHttpUtils.get().url(UserCountCacheUtil.getCachedUserHeadImg(getActivity())).build().execute(new FileCallBack(Configuration.DEFAULT_IMG_DIR, UserCountCacheUtil.getCachedLocalUserImgPath(getActivity())) {
                @Override
                public void inProgress(float progress, long total) {

                }

                @Override
                public void onError(Call call, Exception e) {
                    // On a failed download, any copy left from an earlier run is shown instead.
                    Boolean bFile = FileUtil.isFileExists(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.getCachedLocalUserImgPath(getActivity()));
                    if (bFile) {
                        mIvUserHead.setImageBitmap(Utils.getLoacalBitmap(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.getCachedLocalUserImgPath(getActivity())));
                    }
                }

                @Override
                public void onResponse(File file) {
                    // The response can arrive after the fragment is detached, and getActivity
                    // would then be null, so the update and the broadcast are skipped.
                    if (getActivity() != null) {
                        mIvUserHead.setImageBitmap(Utils.getLoacalBitmap(file.getAbsolutePath()));
                        // Broadcasting ACTION_USER_HEAD_IMG_CHANGED lets registered receivers
                        // reload the avatar.
                        getActivity().sendBroadcast(new Intent(Constant.ACTION_USER_HEAD_IMG_CHANGED));
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        LogUtil.i("  onResume()  ");
        if (getActivity() != null) {
            // The phone label is re-read from the cache on every resume, so a number cached while
            // another screen was in front shows up when the user returns.
            mTvPhone.setText(UserCountCacheUtil.getCachedPhoneNum(getActivity()));
        }
        super.onResume();
    }

    private void authorize(Platform plat) {
        LogUtil.i("Platform=" + plat.toString() + " isValid=" + plat.isValid());

        // Registering this fragment routes the platform's result to onComplete, onError and
        // onCancel.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        mLoadingDialog.dismiss();
        LogUtil.i("platform=" + platform.toString() + "  action=" + action + "  访问成功！id=" + platform.getDb().getUserId() + "  name=" + platform.getName() + "  id=" + platform.getId());
        // Every entry of the returned profile map is logged; only the platform db values are used
        // afterwards.
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            LogUtil.i("key=" + entry.getKey() + " value=" + entry.getValue());
        }
        LogUtil.i("openId=", platform.getDb().getUserId() + "  usericon=" + platform.getDb().getUserIcon());
        // mCurrentBundPlatform is used as the type, so the value set by the most recent bind click
        // decides which platform the server binds.
        doThirdAauthLogin(mCurrentBundPlatform, platform.getDb().getUserId(), platform.getDb().getUserName(),
                platform.getDb().getUserIcon());
    }


    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Failure only dismisses the loading dialog and logs; the labels and the cache stay
        // unchanged.
        mLoadingDialog.dismiss();
        LogUtil.i("platform=" + platform.toString() + "  action=" + action + "  访问失败！");
        LogUtil.e("error ", throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled authorization behaves like a failure, without any toast.
        mLoadingDialog.dismiss();
        LogUtil.i("platform=" + platform.toString() + "  action=" + action + "  访问取消！");
    }

    private void getUserInfoFromNet() {
    }

    /**
     * Labels come entirely from the cache. Each platform shows "unbound" when its openId is empty,
     * "bound" when there is an openId but no name, and the cached name otherwise; an openId with
     * name "abc" therefore shows abc. Company and account fall back to 暂无 when empty.
     */
    private void initData() {
        mTvName.setText(UserCountCacheUtil.getCachedUserRealName(getActivity()));
        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedQqOpenId(getActivity()))) {
            mTvQqBindStatues.setText(R.string.unbound);
        } else {
            if (TextUtils.isEmpty(UserCountCacheUtil.getCachedQqName(getActivity()))) {
                mTvQqBindStatues.setText(R.string.bound);
            } else {
                mTvQqBindStatues.setText(UserCountCacheUtil.getCachedQqName(getActivity()));
            }
        }

        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedWechatOpenId(getActivity()))) {
            mTvWechatBindStatues.setText(R.string.unbound);
        } else {
            if (TextUtils.isEmpty(UserCountCacheUtil.getCachedWechatName(getActivity()))) {
                mTvWechatBindStatues.setText(R.string.bound);
            } else {
                mTvWechatBindStatues.setText(UserCountCacheUtil.getCachedWechatName(getActivity()));
            }
        }

        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedSinaOpenId(getActivity()))) {
            mTvSinaBindStatues.setText(R.string.unbound);
        } else {
            if (TextUtils.isEmpty(UserCountCacheUtil.getCachedSinaName(getActivity()))) {
                mTvSinaBindStatues.setText(R.string.bound);
            } else {
                mTvSinaBindStatues.setText(UserCountCacheUtil.getCachedSinaName(getActivity()));
            }
        }
        mTvCompany.setText(TextUtils.isEmpty(UserCountCacheUtil.getCachedOrganization(getActivity())) ? "暂无"
                : UserCountCacheUtil.getCachedOrganization(getActivity()));
        mTvAccount.setText(TextUtils.isEmpty(UserCountCacheUtil.getCachedUserName(getActivity())) ? "暂无"
                : UserCountCacheUtil.getCachedUserName(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment, which are the bind, unbind and upload
        // posts, so their callbacks do not run after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private static final int OPEN_CAMERA_CODE = 10; // 打开相机的请求码
    private static final int OPEN_GALLERY_CODE = 11;// 打开相册的请求码
    /**
     * Used by cropPhoto; its result carries the cropped bitmap.
     */
    private static final int CROP_PHOTO_CODE = 12; // 裁剪照片的请求码

    private static final int REQUEST_EDIT_SEX = 20;
    private static final int REQUEST_EDIT_PROVINCE = 21;
    private static final int REQUEST_EDIT_SCHOOL = 22;
    private static final int REQUEST_EDIT_NAME = 23;
    /**
     * Request code for ThirdBindActivity; its result only triggers initData.
     */
    private static final int REQUEST_BIND = 24;

    SelectPicPopupWindow menuWindow;

    /**
     * Set together with fileName by initFile.
     */
    private File tempFile;
    private String fileName = "";
    /**
     * Width and height in pixels requested from the crop activity.
     */
    private int crop = 150;

    public void initFile() {
        // The empty fileName marks the path as not yet set, so the directory is created once.
        // Without an SD card it stays empty and the next call checks again.
        if (fileName.equals("")) {
            if (FileUtil.existSDCard()) {
                String path = Environment.getExternalStorageDirectory() + File.separator + "JanuBookingOnline" + File.separator;
                FileUtil.mkdir(path);
                LogUtil.i("path:" + path);
                fileName = path + "user_head_photo.jpg";
                tempFile = new File(fileName);
            } else {
                showToast("请插入SD卡");
            }
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before either intent launches, and any other view id only
            // closes it.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_take_photo:
                    initFile();
                    openCamera();
                    break;
                case R.id.tv_picture_album:
                    initFile();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    //打开相机
    public void openCamera() {
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to head.jpg at the external storage root; the OPEN_CAMERA_CODE branch
        // reads that same path, so the two names must match.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "head.jpg")));

        startActivityForResult(intentFromCapture, OPEN_CAMERA_CODE);

    }

    //打开相册
    public void openGallery() {
        // ACTION_PICK over external images returns the chosen image's Uri in the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, OPEN_GALLERY_CODE);

    }

    //裁剪照片
    public void cropPhoto(Uri uri) {
        // Asks for a 1:1 crop scaled to crop by crop pixels (150 by 150 here).
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", crop);
        intent.putExtra("outputY", crop);
        // With return-data true the cropped bitmap comes back in the "data" extra, which the
        // CROP_PHOTO_CODE branch reads.
        intent.putExtra("return-data", true);// 这样就不会通过uri返回，而是通过bitmap返回
        startActivityForResult(intent, CROP_PHOTO_CODE);
    }

    /**
     * Last cropped bitmap, handed to sendImage.
     */
    private Bitmap mBitmapHead;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.e("***********   onActivityResult   requestCode=" + requestCode);
        // RESULT_FIRST_USER returns before every branch, and also before super.onActivityResult.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            return;
        }
        // A photo goes through two requests: OPEN_CAMERA_CODE or OPEN_GALLERY_CODE leads to
        // cropPhoto, and its CROP_PHOTO_CODE result leads to sendImage.
        switch (requestCode) {
            // 打开相机 --> 将拍摄的照片显示出来
            case OPEN_CAMERA_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }
                break;

            case OPEN_GALLERY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto(data.getData());
                }
                break;
            case CROP_PHOTO_CODE:
                // This branch checks data instead of resultCode; a result without extras shows a
                // toast, and a missing bitmap is ignored.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        mBitmapHead = (Bitmap) extras.getParcelable("data");
                        if (mBitmapHead != null) {
                            sendImage(mBitmapHead);
                        }
                    } else {
                        showToast("获取手机数据失败");
                    }
                }
                break;
            case REQUEST_BIND:
                // 重新绑定，刷新信息界面
                if (getActivity() != null){
                    initData();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void editUserInfo(String result, String type) {
    }

    private void doThirdAauthLogin(final int type, final String openId, final String account, final String imgUrl) {
        // Posts the platform code, openId, account name and icon URL. tag(this) lets onDestroy
        // cancel the call.
        OkHttpUtils.post().url("http://203.0.113.10/app/api/user/oauthLogin")
                .addParams("type", type + "")
                .addParams("openId", openId)
                .addParams("account", account)
                .addParams("imgUrl", imgUrl)
                .tag(this).build().execute(new GenericsCallback<LoginParseBean>(new
                JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast when the fragment is still attached.
                if (getActivity() != null) {
                    showToast("网络连接失败，绑定未完成");
                }
            }

            @Override
            public void onResponse(LoginParseBean response) {
                // Code "0" replaces the cached profile with the server's, including all three
                // openIds and names, so initData afterwards reflects every binding and not only
                // the one just made.
                if (response.getError_code().equals("0")) {
                    // 登录成功
                    // 缓存用户信息
                    UserCountCacheUtil.cachedUserName(getActivity(), response.getData().getSysUser().getUsername());
                    // The student id is cached as a string, which is the form sendImage later
                    // posts.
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
                    initData();
                } else {
                    showToast(response.getMsg());
                    // Any other non-zero code only shows the server message. Code "2" also opens
                    // ThirdBindActivity with the same bind data plus ACTIVITY_TYPE 1, and expects
                    // a REQUEST_BIND result.
                    if (response.getError_code().equals("2")) {
                        // 跳转第三方账号绑定页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mCurrentBundPlatform);
                        bundle.putString("openId", openId);
                        bundle.putString("account", account);
                        bundle.putString("imgUrl", imgUrl);
                        bundle.putInt(Constant.ACTIVITY_TYPE, 1);
                        startActivityForResultWithData(UserInfoFragment.this, ThirdBindActivity.class, bundle, REQUEST_BIND);
                    }
                }
            }
        });
    }

    private void doUnBindFromNet(final int type, String openId, String userName, String pwd) {
        // Des3.encode may throw, so the whole request sits in the try; if encoding fails nothing
        // is sent and the error is only logged.
        try {
            OkHttpUtils.post().url("http://203.0.113.10/app/api/person/unBundOauthLogin")
                    .addParams("type", type + "")
                    .addParams("openId", openId)
                    .addParams("username", Des3.encode(userName))
                    .addParams("password", Des3.encode(pwd))
                    .tag(this).build().execute(new GenericsCallback<BaseBean>(new
                    JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e) {
                    if (getActivity() != null) {
                        showToast("网络连接失败，解绑未完成");
                    }
                }

                @Override
                public void onResponse(BaseBean response) {
                    if (response.getError_code().equals("0")) {
                        // 解绑成功
                        Platform cachedPlatform = null;
                        // Codes 1, 2 and 3 match those set by the bind clicks; any other code
                        // clears no openId.
                        if (type == 1) {
                            cachedPlatform = ShareSDK.getPlatform(QQ.NAME);
                            // Only the openId is cleared. initData checks the openId first, so a
                            // leftover cached name no longer shows and the label reads "unbound".
                            UserCountCacheUtil.cachedQqOpenId(getActivity(), "");
                        } else if (type == 2) {
                            cachedPlatform = ShareSDK.getPlatform(Wechat.NAME);
                            UserCountCacheUtil.cachedWechatOpenId(getActivity(), "");
                        } else if (type == 3) {
                            cachedPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                            UserCountCacheUtil.cachedSinaOpenId(getActivity(), "");
                        }
                        if (getActivity() != null) {
                            initData();
                        }
                        if (cachedPlatform != null) {
                            // Removing ShareSDK's stored account makes isValid false, so the next
                            // bind click goes through authorize again instead of reusing the old
                            // authorization.
                            cachedPlatform.removeAccount(true);
                        }
                    }
                    // The server message is shown whether or not the unbind succeeded.
                    showToast(response.getMsg());
                }
            });
        } catch (Exception e1) {
            LogUtil.e("加密出错");
        }
    }

    /**
     * 上传头像
     *
     * @param mBitmapHead
     */
    private void sendImage(final Bitmap mBitmapHead) {
        // The progress dialog is dismissed in both callbacks when the fragment is attached.
        showProgressDialog("");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // For PNG, Android's compress ignores the quality value, so the 60 has no effect on the
        // output.
        mBitmapHead.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded string, which is sent as a form
        // field together with the cached student id.
        String img = new String(Base64.encodeToString(imageBytes, Base64.DEFAULT));
        OkHttpUtils.post().url("http://203.0.113.10/app/api/person/uploadHeadImg")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.HEADIMG, img)
                .tag(this).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                if (getActivity() != null) {
                    if ("0".equals(response.getError_code())) {
                        // 把头像放在缓存目录下
                        if (getActivity() != null) {
                            try {
                                // The bitmap is saved under the cached local image path, the name
                                // that initImageView and the download also use. The view and the
                                // broadcast are updated only if the save does not throw.
                                FileUtil.saveFile(mBitmapHead, UserCountCacheUtil.getCachedLocalUserImgPath(getActivity()));
                                mIvUserHead.setImageBitmap(mBitmapHead);
                                getActivity().sendBroadcast(new Intent(Constant.ACTION_USER_HEAD_IMG_CHANGED));
                            } catch (IOException e) {
                                showToast("图片本地保存失败");
                            }
                        }
                    }
                    // Runs for every response while attached, after the save attempt; the server
                    // message is always shown too.
                    dismissProgressDialog();
                    showToast(response.getMsg());
                }
            }
        });
    }

    private void showUnBindDialog(View.OnClickListener confimClickListenr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("解绑提示");
        View view = inflater.inflate(R.layout.layout_customer_dialog, null);
        // The field is set here so the caller's confirm listener can read the password.
        mEtPassword = (EditText) view.findViewById(R.id.et_password);
        builder.setView(view);
        // Not cancelable, so only the two buttons can close the dialog.
        builder.setCancelable(false);
        // A null listener here, replaced after show(), keeps a tap with an empty password from
        // closing the dialog automatically.
        builder.setPositiveButton(R.string.confirm, null);
        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertBundDialog = builder.create();
        mAlertBundDialog.show();
        // getButton returns the button only after show(), so this line must stay after it.
        mAlertBundDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(confimClickListenr);
    }
}
