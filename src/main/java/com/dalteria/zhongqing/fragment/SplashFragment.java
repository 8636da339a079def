/*
 * Runs the launch screen: it makes sure the storage directories exist, asking for write permission
 * first if needed, and notes whether a cached user id exists. It then checks the network. If the
 * device is offline, or a probe request fails, a dialog offers offline mode; if the probe
 * succeeds, the update listener is registered. The update dialog, the no-update callback and the
 * offline dialog's second button all lead to dispatchRedirect, which sets the shared token and
 * starts a one-second countdown on the text view. The countdown's end, a tap on the text and the
 * handler's TYPE_HOME message all lead to LoginActivity, which mIsHomeStarted lets open only once.
 */
package com.dalteria.zhongqing.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.DownloadedActivity;
import com.dalteria.zhongqing.activity.LoginActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.TokenConstant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.util.FileUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.NetUtils;
import com.dalteria.zhongqing.util.SDCardUtils;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动页
 */
public class SplashFragment extends BaseFragment {

    /**
     * Message code for opening LoginActivity. It equals the default what of 0 from
     * obtainMessage(), so the message redirect2Login posts also takes this branch.
     */
    private int TYPE_HOME = 0;
    private int MSG_SHOW_OFFLINE_DIALOG = 1;
    /**
     * True when a cached user id exists, which decides the token dispatchRedirect installs.
     */
    private boolean mIsHasCount = false;
    /**
     * Lets only the first TYPE_HOME message start LoginActivity, since the countdown's end and a
     * tap can each send one.
     */
    private boolean mIsHomeStarted = false;
    /**
     * Kept so onDestroy can cancel the connectivity probe if it is still in flight.
     */
    private Call mIsReallyHaveNetCall;
    private UpdateManagerListener mUpdateManagerListener;
    @Bind(R.id.tv_count_down)
    TextView mTvCountDown;
    /**
     * Created anew by each startCountDown call and cancelled at zero, on a tap, or once the
     * activity is gone.
     */
    private Timer mTimer;

    @OnClick(R.id.tv_count_down)
    void onTvCoundDownClick(View view) {
        // Stops further ticks before going home. The check matters because the text can be tapped
        // before any countdown has started, when mTimer is still null.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.sendEmptyMessage(TYPE_HOME);
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initOther() {
        super.initOther();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The directories are created in onRequestPermissionsResult once the permission is
            // granted.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        } else {
            initDefaultDir();
        }
        // Read here, before the network check, so that every later path into dispatchRedirect sees
        // the same value.
        mIsHasCount = UserCountCacheUtil.getCachedId(getActivity()) != null;
        initPgyUpdateListener();
        // From this point navigation happens only in asynchronous callbacks: the handler, the
        // probe and the update listener.
        pgyVersionValidate();
    }

    private void initPgyUpdateListener() {
        mUpdateManagerListener = new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                final AppBean appBean = getAppBeanFromString(result);
                // For example, "<app name> for Android V1.2\n\n" is put in front of the release
                // note.
                String versionHeader = getActivity().getString(R.string.app_name) + " for Android V"
                        + appBean.getVersionName() + "\n\n";
                new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle("发现新版本")
                        .setMessage(versionHeader + appBean.getReleaseNote())
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dispatchRedirect();
                            }
                        })
                        .setNegativeButton("更新版本", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The checks run in order: network, then SD card, then more than
                                // 30*1024*1024 = 31,457,280 bytes. A failed check shows a toast
                                // and continues with dispatchRedirect, while passing all three
                                // starts the download without redirecting.
                                if (NetUtils.isConnected(getActivity())) {
                                    if (SDCardUtils.isSDCardEnable()) {
                                        long sdAvailableSize = SDCardUtils.getSDCardAllSize();
                                        LogUtil.i("可用内存=" + sdAvailableSize);
                                        if (sdAvailableSize > 30 * 1024 * 1024) {
                                            startDownloadTask(getActivity(), appBean.getDownloadURL());
                                        } else {
                                            showToast(getActivity().getString(R.string.sd_storage_full));
                                            dispatchRedirect();
                                        }
                                    } else {
                                        showToast(getActivity().getString(R.string.no_available_sdcard));
                                        dispatchRedirect();
                                    }
                                } else {
                                    showToast(getActivity().getString(R.string.network_error));
                                    dispatchRedirect();
                                }
                                // Dismissed in every branch, after the chosen action has started.
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onNoUpdateAvailable() {
                LogUtil.i("暂无更新");
                dispatchRedirect();
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 from initOther is handled. A denied or empty result leaves the
        // directories uncreated, but the launch flow continues anyway.
        if (requestCode == 10 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initDefaultDir();
        }
    }

    private void initDefaultDir() {
        if (SDCardUtils.isSDCardEnable()) {
            FileUtil.mkdir(Configuration.DEFAULT_IMG_DIR);
            FileUtil.mkdir(Configuration.DEFAULT_FILE_DIR);
        } else {
            Toast.makeText(getActivity(), "sd 不可用！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both branches end in the countdown and differ only in the token: the cached token for a
     * known user, an empty string otherwise.
     */
    private void dispatchRedirect() {
        if (mIsHasCount) {
            TokenConstant.TOKEN = UserCountCacheUtil.getCachedToken(getActivity());
            redirect2Home();
        } else {
            TokenConstant.TOKEN = "";
            redirect2Home();
        }
    }

    private void redirect2Login() {
        // Posts a default message with what 0 after 300 ms, which the handler treats as TYPE_HOME.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(), 300L);
    }

    private void redirect2Home() {
        startCountDown();
    }

    private void startCountDown() {
        // The timer fires at once and then every 1000 ms. Each tick runs on the UI thread and
        // shows "跳过 3", "跳过 2", "跳过 1", "跳过 0"; at 0 it cancels and sends TYPE_HOME, about three
        // seconds after the start. mTotalTime is never reset, so it ends at -1.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 要在 activity 的存活时间内更新 ui
                if (getActivity() == null) {
                    // Once the fragment is detached, the timer thread stops itself so no UI work
                    // is posted to a gone activity.
                    mTimer.cancel();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCountDown.setText("跳过 " + mTotalTime);
                            if (mTotalTime == 0) {
                                mTimer.cancel();
                                mHandler.sendEmptyMessage(TYPE_HOME);
                            }
                            mTotalTime--;
                        }
                    });
                }
            }
        }, 0, 1 * 1000);
    }

    private void redirect2HomeWithoutDelayed() {
        mHandler.sendEmptyMessage(TYPE_HOME);
    }

    private int mTotalTime = 3;

    /**
     * All navigation is funnelled through this handler. Messages sent from the timer or OkHttp
     * threads are handled on its looper, so dialogs and activity starts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == TYPE_HOME) {
                if (mIsHomeStarted) {
                    return;
                }
                mIsHomeStarted = true;
                startActivity(LoginActivity.class);
                // The splash activity finishes so that Back from the next screen does not return
                // to it.
                getActivity().finish();
            } else if (what == MSG_SHOW_OFFLINE_DIALOG) {
                showNoNetWorkDialog();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mIsReallyHaveNetCall != null) {
            mIsReallyHaveNetCall.cancel();
        }
        // Drops pending TYPE_HOME and offline-dialog messages so none fire after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        PgyUpdateManager.unregister();//注销监听
        super.onDestroy();
    }

    /**
     * 通过蒲公英sdk验证版本更新
     */
    private void pgyVersionValidate() {
        if (!NetUtils.isConnected(getActivity())) {
            // Offline devices skip the probe and go straight to the offline dialog.
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_OFFLINE_DIALOG, 0);
        } else {
            judgeIsReallyHaveNet();
        }
    }

    private void judgeIsReallyHaveNet() {
        // A 5 second connect timeout bounds the wait. A device that reports a connection but
        // cannot reach the URL ends up in onFailure and gets the same offline dialog.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(OkHttpUtils.serverUrl("https://www.baidu.com/")).build();
        mIsReallyHaveNetCall = client.newCall(request);
        mIsReallyHaveNetCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 可能会有子线程(请求失败后的回调)
                if (getActivity() != null) {
                    // This callback runs off the main thread, so the dialog is requested through
                    // the handler rather than shown here.
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_OFFLINE_DIALOG, 0);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.e("有网络  getactivity=" + getActivity());
                // Only success matters here, so the response is closed at once without reading the
                // body.
                response.close();
                if (getActivity() != null) {
                    // The update check starts only after the probe succeeds, and its two callbacks
                    // then decide navigation.
                    PgyUpdateManager.register(getActivity(), mUpdateManagerListener);// 如果失败enqueue中的回调是子线程
                }
            }
        });
    }

    /**
     * 无可用网络时询问是否进入离线学习
     */
    private void showNoNetWorkDialog() {
        // The first button opens DownloadedActivity for offline use and finishes this screen. The
        // second continues the normal path, the same way it would run when online.
        showUnAutoDismissDialog("无可用网络,是否进入离线学习？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(DownloadedActivity.class);
                getActivity().finish();
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dispatchRedirect();
            }
        });
    }
}
