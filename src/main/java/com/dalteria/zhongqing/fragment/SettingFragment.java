/*
 * Runs the settings screen: it fills the version, cache size and three switches from cached
 * preferences, and saves each switch change back through UserCountCacheUtil. Taps on rows toggle
 * those switches, clear the cache, dial the help number, open the feedback or about screens, or
 * log out. initOther loads the screen and registers an update-check listener whose callbacks set
 * mIsUpdateAvailable, mAppBean and mVersionHeader. The version row reads that shared state to
 * choose between a toast and the update dialog, and onDestroyView unregisters the check.
 */
package com.dalteria.zhongqing.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.AboutUsActivity;
import com.dalteria.zhongqing.activity.FeedBackActivity;
import com.dalteria.zhongqing.activity.LoginActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.constant.TokenConstant;
import com.dalteria.zhongqing.manager.ActivityManager;
import com.dalteria.zhongqing.util.CacheCleanUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.NetUtils;
import com.dalteria.zhongqing.util.SDCardUtils;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

/**
 * 系统设置
 */
public class SettingFragment extends BaseFragment {
    private static final String TAG = SettingFragment.class.getSimpleName();
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.tv_help_num)
    TextView mTvHelpNum;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_update_indicator)
    TextView mTvUpdateIndicator;

    /**
     * 推送消息开关 是否推送（免打扰模式）
     */
    @Bind(R.id.cb_push)
    CheckBox mCbPush;

    /**
     * 是否wifi自动下载
     */
    @Bind(R.id.cb_auto_download)
    CheckBox mCbAutoDownload;

    /**
     * 是否视频自动播放
     */
    @Bind(R.id.cb_auto_play)
    CheckBox mCbAutoPlay;


    /**
     * 头部信息
     */
    private String mVersionHeader;

    /**
     * 应用信息实体bean
     */
    private AppBean mAppBean;
    /**
     * 更新管家对象
     */
    private UpdateManagerListener mUpdateManagerListener;
    /**
     * 是否有新版本提示
     */
    private Boolean mIsUpdateAvailable = false;


    /**
     * Saves the new push state; it also runs when initData or onRlPushClick calls setChecked,
     * because the binder's listener fires on any state change.
     */
    @OnCheckedChanged(R.id.cb_push)
    void onCbPushCheckChange(CompoundButton buttonView, boolean isChecked) {
        UserCountCacheUtil.cachedIsPush(getActivity(),isChecked);
    }

    @OnCheckedChanged(R.id.cb_auto_download)
    void onCbAutoDownloadCheckChange(CompoundButton buttonView, boolean isChecked) {
        UserCountCacheUtil.cachedIsWifiAutoDownload(getActivity(),isChecked);
    }


    @OnCheckedChanged(R.id.cb_auto_play)
    void onCbAutoPlayCheckChange(CompoundButton buttonView, boolean isChecked) {
        UserCountCacheUtil.cachedIsVideoAutoPlay(getActivity(),isChecked);
    }

    /**
     * Toggling the box rather than the preference lets the row reuse the check box's listener,
     * which persists the new value through onCbPushCheckChange.
     */
    @OnClick(R.id.rl_push)
    void onRlPushClick(View view) {
        mCbPush.setChecked(!mCbPush.isChecked());
    }

    @OnClick(R.id.rl_auto_download)
    void onAutoDownloadClick(View view) {
        mCbAutoDownload.setChecked(!mCbAutoDownload.isChecked());
    }


    @OnClick(R.id.rl_auto_play)
    void onAutoPlayClick(View view) {
        mCbAutoPlay.setChecked(!mCbAutoPlay.isChecked());
    }


    /**
     * mIsUpdateAvailable stays false until the update listener reports a new version, so before
     * that callback, or after onNoUpdateAvailable, this only shows the up-to-date toast.
     */
    @OnClick(R.id.rl_check_version)
    void onCheckVersionClick(View view) {
        //有新版本提示就弹出下载apk提示框
        if (mIsUpdateAvailable) {
            showUpdateDialog(mVersionHeader);
        } else {
            showToast("当前已经是最新版本");
        }
    }

    @OnClick(R.id.rl_clean_cache)
    void onCleanCacheClick(View view) {
        // The displayed size text, not a computed number, decides the empty case: only text equal
        // to 0K, in any letter case, counts as no cache.
        if (mTvCacheSize.getText().toString().equalsIgnoreCase("0K")) {
            showToast("暂无缓存可供清理！");
        } else {
            new AlertDialog.Builder(getActivity()).setMessage("是否清除缓存?").setTitle("提示").setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Disk cache is cleared first, then Glide's in-memory cache, and initData
                    // afterwards rereads the size so the row shows the new total.
                    CacheCleanUtil.clearAllCache(getActivity());//清除缓存
                    Glide.get(getActivity()).clearMemory();//清理内存缓存
                    initData();//界面刷新
                    showToast("缓存清理成功！");
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
    }

    @OnClick(R.id.rl_help)
    void onRlHelpClick(View view) {
        new AlertDialog.Builder(getActivity()).setMessage("是否给客服打电话?").setTitle("提示").setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is taken from whatever tv_help_num shows at tap time; ACTION_DIAL
                // opens the dialer with it filled in rather than placing the call.
                Uri data = Uri.parse("tel:" + mTvHelpNum.getText().toString());
                intent.setData(data);
                startActivity(intent);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    @OnClick(R.id.rl_feedback)
    void onFeedbackClick(View view) {
        startActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.rl_about_us)
    void onAboutUsClick(View view) {
        startActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.tv_system_exit)
    void onExitClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.is_confirm_exit);
        builder.setTitle(R.string.notification);
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // User data is cleared only when a student id is cached, while the global
                        // token is blanked in every case; exit is called before LoginActivity is
                        // started, so the login screen is launched last.
                        if(UserCountCacheUtil.getCachedStudentId(getActivity())!=null){
                            //清缓存
                            UserCountCacheUtil.clearAll(getActivity());
                        }
                        //清空返回用户token
                        TokenConstant.TOKEN="";
                        // 清除所有Activity
                        ActivityManager.getActivityManager(getActivity()).exit();
                        startActivity(LoginActivity.class);
                    }
                });
        builder.setNegativeButton(R.string.cancle,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }



    @Override
    protected int setResource() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initOther() {
        // initData must run after the views are bound, since it writes to every bound field; the
        // update check follows, so its callbacks find mTvUpdateIndicator already set.
        initData();
        pgyVersionValidate();//pgy版本检查更新
    }

    /**
     * Any exception inside the try, such as a UserCountCacheUtil lookup throwing, is caught and
     * only printed, so the rows after the failing step are left as they were.
     */
    private void initData() {
        try {
            //版本号显示 缓存显示 三个checkbox的加载
           mTvVersion.setText(getVersionCodeStr());
            //获取缓存大小显示
            mTvCacheSize.setText(CacheCleanUtil.getTotalCacheSize(getActivity()));
            //加载checkbox
            //是否免打扰模式,是否允许推送，true为允许接收推送
            mCbPush.setChecked(UserCountCacheUtil.getCachedIsPush(getActivity()));
            //是否wifi自动下载
            mCbAutoDownload.setChecked(UserCountCacheUtil.getCachedIsWifiAutoDownload(getActivity()));
            //是否视频自动播放
            mCbAutoPlay.setChecked(UserCountCacheUtil.getCachedIsVideoAutoPlay(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用版本更新检查
     */
    private void pgyVersionValidate() {


        // 检查更新监听器
        mUpdateManagerListener = new UpdateManagerListener() {

            @Override
            public void onUpdateAvailable(String result) {
                // 将新版本信息封装到AppBean中
                mAppBean = getAppBeanFromString(result);
                // Example: with an app name of Demo and a version name of 2.1, the header becomes
                // "Demo for Android V2.1" followed by two newlines, which separate it from the
                // release note in showUpdateDialog.
                mVersionHeader = getActivity().getString(R.string.app_name) + " for Android V" + mAppBean.getVersionName()  + "\n\n";
                // The flag and the visible indicator are set together, so onCheckVersionClick's
                // choice matches what the row shows.
                mIsUpdateAvailable = true;
                mTvUpdateIndicator.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNoUpdateAvailable() {
                // Clears both the flag and the indicator after an earlier onUpdateAvailable;
                // mAppBean and mVersionHeader keep their last values.
                mIsUpdateAvailable = false;
                mTvUpdateIndicator.setVisibility(View.GONE);
            }
        };

        //调用蒲公英的检查更新
        PgyUpdateManager.register(getActivity(), mUpdateManagerListener);
    }

    /**
     * 发现新版本提示dialog操作选择
     *
     * @param mVersionHeader 版本头部文本提示
     */
    public void showUpdateDialog(String mVersionHeader) {
        // Reads mAppBean, which onUpdateAvailable sets; onCheckVersionClick calls this only when
        // mIsUpdateAvailable is true. The dialog cannot be cancelled by back or outside taps, so
        // one of its two buttons must be chosen. The positive slot is labelled cancel and only
        // dismisses, while the negative slot starts the update.
        new AlertDialog.Builder(getActivity()).
                setCancelable(false).
                setTitle("发现新版本").
                setMessage(mVersionHeader + mAppBean.getReleaseNote()).
                setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                setNegativeButton("更新版本", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks run in order: network, SD card present, then free space. The
                        // first failing check picks the toast, and the dialog is dismissed
                        // afterwards whatever the outcome.
                        if (NetUtils.isConnected(getActivity())) {
                            //检查sd卡的情况
                            if (SDCardUtils.isSDCardEnable()) {
                                // The limit below, 31457280 bytes, is 30 × 1024 × 1024, so the
                                // download starts only with more than 30 MiB free; exactly 30 MiB
                                // free still gets the storage-full toast.
                                long sdAvailableSize = SDCardUtils.getSDCardAvailableSize();
                                LogUtil.i("可用内存=" + sdAvailableSize);
                                //判断内存大小是否超过30M
                                if (sdAvailableSize > 31457280L) {
                                    //开始下载
                                    UpdateManagerListener.startDownloadTask(getActivity(), mAppBean.getDownloadURL());
                                } else {
                                    showToast(getActivity().getString(R.string.sd_storage_full));
                                }
                            } else {
                                showToast(getActivity().getString(R.string.no_available_sdcard));
                            }
                        } else {
                            showToast(getActivity().getString(R.string.network_error));
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the update-check registration made in pgyVersionValidate once the views its
        // listener writes to are destroyed.
        PgyUpdateManager.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
