/*
 * Shows only a RankingListFragment body. createHeadView and createFootView both return null, so no
 * header or foot fragment is supplied, and interfaceControlRoom creates just the body fragment.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.RankingListFragment;

public class RankingListActivity extends BaseActivity {

    private Head mHead;
    private RankingListFragment mContent;
    @Override
    protected void interfaceControlRoom() {
        mContent = new RankingListFragment();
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
