/*
 * Hosts an ExerciseChallengeDetailFragment with no head or foot fragment. interfaceControlRoom
 * creates the body once, and createBodyView returns that same instance on every call, or null
 * before interfaceControlRoom has run.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.ExerciseChallengeDetailFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;

public class ExerciseChallengeDetailActivity extends BaseActivity{

    private Head mHead;
    private ExerciseChallengeDetailFragment mContent;
    private Foot mFoot;

    @Override
    protected void interfaceControlRoom() {

        mContent = new ExerciseChallengeDetailFragment();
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

    /**
     * Clicks routed to this activity are ignored.
     */
    @Override
    public void onClick(View v) {

    }
}
