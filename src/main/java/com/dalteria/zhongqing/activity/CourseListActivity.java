/*
 * Shows a CourseListFragment beneath a Head bar titled course_list, with the left image shown, the
 * right-hand area hidden and no foot fragment. interfaceControlRoom creates both fragments, and
 * createHeadView and createBodyView return those same instances, so they return null if called
 * before it.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.CourseListFragment;
import com.dalteria.zhongqing.fragment.Head;

public class CourseListActivity extends BaseActivity{

    private Head mHead;
    private CourseListFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.course_list);
            }

            // GONE rather than INVISIBLE, so the hidden right container also takes no space in the
            // bar.
            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };

        mContent = new CourseListFragment();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() { return mContent; }

    @Override
    public Fragment createFootView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
