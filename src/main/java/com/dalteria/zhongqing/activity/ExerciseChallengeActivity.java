/*
 * Hosts an ExerciseChallengeFragment as the only fragment: createHeadView and createFootView
 * return null. The body is created in interfaceControlRoom, so createBodyView returns null until
 * that has run.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.ExerciseChallengeFragment;
import com.dalteria.zhongqing.fragment.Head;

public class ExerciseChallengeActivity extends BaseActivity{

    private Head mHead;
    private ExerciseChallengeFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mContent = new ExerciseChallengeFragment();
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
