/*
 * Runs the home screen. interfaceControlRoom builds a Head with a search icon on the left and a
 * ring icon on the right, tab 0 from FragmentFactory as the body, and a Foot. It then may start
 * queued downloads. The create methods return these three objects. setmContent and
 * setmCurrentPositon let other code replace the body and track which tab is showing. Back does not
 * leave directly; onKeyDown asks for confirmation first. mIsConnectRong is a flag kept only
 * through its getter and setter.
 */
package com.dalteria.zhongqing.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.message.MsgActivity;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.FragmentFactory;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.manager.ActivityManager;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.NetUtils;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.widget.BadgeView;

import org.xutils.ex.DbException;

public class IndexActivity extends BaseActivity {

    private Head mHead;
    private BaseFragment mContent;
    private Foot mFoot;
    /**
     * Index of the tab now shown. It starts at 0 to match the tab-0 body set in
     * interfaceControlRoom.
     */
    private int mCurrentPositon = 0;
    /**
     * A boxed Boolean initialised to false, so the getter never returns null unless a caller
     * passes null to the setter.
     */
    private Boolean mIsConnectRong = false;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setImageResource(R.mipmap.img_search);
            }

            @Override
            public void onLeftClick() {
                // The left icon is the search image, so a left click opens SearchActivity.
                startActivity(SearchActivity.class);
            }

            @Override
            public void onRightFirstClick() {
                startActivity(MsgActivity.class);
                // The message screen is started first, and then the current body fragment is told
                // of the click. Its Boolean result is unboxed, so it must not be null.
                Boolean aBoolean = mContent.onCommenRightFirstClick();
                if (aBoolean) {

                }
            }

            // The empty body means whatever the Head default does with the badge does not run on
            // this screen.
            @Override
            protected void setBadgeView(BadgeView mBadgeView) {
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.app_title);
            }

            @Override
            protected void setRightFirstImg(ImageView mIvRightFirst) {
                mIvRightFirst.setVisibility(View.VISIBLE);
                mIvRightFirst.setImageResource(R.mipmap.img_ring);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

        };
        // Tab 0 is the initial body; keep it in step with mCurrentPositon. The tab cache is static,
        // so a new home screen (after logout and login) starts with new tab fragments.
        FragmentFactory.homeTabMap.clear();
        mContent = FragmentFactory.getHomeTabFragment(0);
        mFoot = new Foot();
        // This runs last, after the head, body and foot have been assigned.
        initDownload();
    }

    private void initDownload() {
        // Downloads start only when both checks pass: the cached wifi auto-download setting is on
        // and the current network is Wi-Fi. If either check fails, nothing is started.
        if (UserCountCacheUtil.getCachedIsWifiAutoDownload(this)) {
            if (NetUtils.isWifi(this)) {
                try {
                    DownloadManager.getInstance().startAllDownload();
                } catch (DbException e) {
                    // A database error is logged and swallowed, so the home screen still opens
                    // even when downloads cannot start.
                    LogUtil.e("IndexActivity :   " + e.toString());
                }
            }
        }
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    @Override
    public Fragment createFootView() {
        return mFoot;
    }

    @Override
    public void onClick(View view) {

    }

    public Head getmHead() {
        return mHead;
    }

    public BaseFragment getmContent() {
        return mContent;
    }

    /**
     * This only replaces the reference that createBodyView returns. The caller should also update
     * mCurrentPositon so the two stay in step.
     */
    public void setmContent(BaseFragment mContent) {
        this.mContent = mContent;
    }

    /**
     * Back shows a confirm dialog. "是" exits through ActivityManager and "否" dismisses the dialog.
     * Back itself is consumed, so only "是" leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定要退出应用么?");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    ActivityManager.getActivityManager(IndexActivity.this).exit();

                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public int getmCurrentPositon() {
        return mCurrentPositon;
    }

    /**
     * Kept in step with mContent by the caller; this setter does not check the index against any
     * tab list.
     */
    public void setmCurrentPositon(int mCurrentPositon) {
        this.mCurrentPositon = mCurrentPositon;
    }

    public Boolean getmIsConnectRong() {
        return mIsConnectRong;
    }

    /**
     * Accepts null, and getmIsConnectRong then returns null, which fails if a caller unboxes it.
     */
    public void setmIsConnectRong(Boolean mIsConnectRong) {
        this.mIsConnectRong = mIsConnectRong;
    }
}
