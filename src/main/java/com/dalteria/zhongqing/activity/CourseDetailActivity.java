/*
 * Hosts a CourseDetailFragment with no head or foot fragment, and lets that fragment handle the
 * Back key before the activity does.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.CourseDetailFragment;
import com.dalteria.zhongqing.fragment.Head;

public class CourseDetailActivity extends BaseActivity{

    private Head mHead;
    private CourseDetailFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mContent = new CourseDetailFragment();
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

    /**
     * The body fragment gets the first chance at Back. When its onBackPressed returns true it has
     * consumed the event and the activity stays open. Otherwise, or when no body exists yet,
     * normal back handling proceeds.
     */
    @Override
    public void onBackPressed() {
        if (mContent != null) {
            Boolean result = mContent.onBackPressed();
            if (result) {//返回事件已由内容页处理
               return;
            }
            super.onBackPressed();
        }else{
            super.onBackPressed();
        }

    }

}
