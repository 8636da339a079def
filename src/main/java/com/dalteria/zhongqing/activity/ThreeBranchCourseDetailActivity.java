/*
 * Shows a third-level course list with only a ThreeBranchCourseDetailFragment body, no head and no
 * foot, and gives that fragment the first chance to handle the back key.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.ThreeBranchCourseDetailFragment;

/**
 * 三级课程列表
 */
public class ThreeBranchCourseDetailActivity extends BaseActivity {

    private Head mHead;
    private ThreeBranchCourseDetailFragment mContent;

    @Override
    protected void interfaceControlRoom() {

        //Body
        mContent = new ThreeBranchCourseDetailFragment();
    }

    @Override
    public Fragment createHeadView() {
        return null;
    }

    @Override
    public Fragment createBodyView() {
        // Null until interfaceControlRoom has run.
        return mContent;
    }

    @Override
    public Fragment createFootView() {

        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * When the fragment's onBackPressed returns true it has handled back itself; false, or no
     * fragment yet, falls through to the activity's default handling.
     */
    @Override
    public void onBackPressed() {
        if (mContent != null) {
            Boolean back = mContent.onBackPressed();
            if (!back) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

}
