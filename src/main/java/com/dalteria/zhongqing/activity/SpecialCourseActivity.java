/*
 * Shows the special-course screen in BaseActivity's head, body and foot scheme:
 * interfaceControlRoom builds a Head with the left image visible, the special_course title and the
 * right-hand area hidden, plus a SpecialCourseFragment body. createHeadView and createBodyView
 * hand these two to the base class and createFootView returns null, so no foot is used.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.SpecialCourseFragment;

/**
 *专栏课程
 */
public class SpecialCourseActivity extends BaseActivity {
    private Head mHead;
    private SpecialCourseFragment mContent;
    @Override
    protected void interfaceControlRoom() {
        //head
        mHead=new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.special_course);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

        };
        //Body
        mContent=new SpecialCourseFragment();

    }

    /**
     * Returns the Head built in interfaceControlRoom; before that call it is null.
     */
    @Override
    public Fragment createHeadView() {
        return mHead;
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
}
