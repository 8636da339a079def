/*
 * Prepares a BaseActivity for the shared head, body and foot layout. It locks the screen to
 * portrait, makes the status bar translucent, installs activity_base, and fills the activity's
 * inflater, resources and fragment manager fields. The activity passed to common is kept as the
 * context that startActivity later launches from, so common must run first. All three create
 * methods return null, so a linker given their results fills no container.
 */
package com.dalteria.zhongqing.interfaceentity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.interfacecommen.ICommon;
import com.dalteria.zhongqing.util.LogUtil;

/**
 * Description: 具体首页的通用逻辑
 */
public class FirstCommon implements ICommon {
    /**
     * Set by common and null until then, so startActivity throws if it is called before common.
     */
    public Context con;


    @Override
    public void common(Activity activity) {
        con = activity;
        // Any other kind of activity only has its context stored; no orientation, layout or fields
        // are set up.
        if(activity instanceof BaseActivity){
            BaseActivity mActivity=(BaseActivity)activity;
            //竖屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //状态栏透明
            hideNavigationBar(activity);
            //布局替换为activity_base
            ((BaseActivity)activity).setContentView(R.layout.activity_base);
            LogUtil.i("当前sdk版本="+Build.VERSION.SDK_INT);
            mActivity.mLayoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mActivity.mResources = con.getResources();
            mActivity.mFragmentManager = mActivity.getSupportFragmentManager();
        }
    }

    /**
     * 设置透明状态栏
     */
    private void hideNavigationBar(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, so on older devices the status bar is
        // left as it is.
        if (Build.VERSION.SDK_INT >= 19) {
            //4.4的新版本判断
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void startActivity(Class TotalActivity) {
        Intent intent = new Intent(con,TotalActivity);
        con.startActivity(intent);
    }

    //创建头部/身体/底部视图
    @Override
    public Fragment createHeadView() {
        return null;
    }

    @Override
    public Fragment createBodyView() {
        return null;
    }

    @Override
    public Fragment createFootView() {
        return null;
    }

    @Override
    public void HideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void ShowView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
