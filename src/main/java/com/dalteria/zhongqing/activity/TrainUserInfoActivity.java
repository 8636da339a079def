/*
 * Hosts a TrainUserInfoFragment as the only content. createHeadView and createFootView return
 * null, so there is no header or footer. createBodyView returns the fragment made in
 * interfaceControlRoom, which must run first or the body is null.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.TrainUserInfoFragment;

public class TrainUserInfoActivity extends BaseActivity {

    private Head mHead;
    private Foot mFoot;
    private TrainUserInfoFragment mContent;

    @Override
    protected void interfaceControlRoom() {

        mContent = new TrainUserInfoFragment();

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
