/*
 * Launcher screen built on BaseActivity's head, body and foot slots: interfaceControlRoom creates
 * the SplashFragment, createBodyView hands that fragment back, and the head and foot slots stay
 * empty by returning null.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.SplashFragment;

/**
 * 启动页：launcher, whose body is SplashFragment; no head and no foot.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Stays null until interfaceControlRoom runs, so createBodyView returns the fragment only
     * after that hook has been called.
     */
    private SplashFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mContent = new SplashFragment();
    }

    @Override
    public Fragment createHeadView() {
        return null;
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    @Override
    public Fragment createFootView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
