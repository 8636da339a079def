/*
 * Shows a special-column detail screen in BaseActivity's head, body and foot scheme: the head
 * shows the left image, hides the right-hand area and takes its title from the launching intent's
 * "content" extra, the body is a SpecialDetailFragment, and createFootView returns null. Both head
 * and body are created in interfaceControlRoom and are null before it runs.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.SpecialDetailFragment;

/**
 * 专栏-专栏详情界面
 */
public class SpecialDetailActivity extends BaseActivity {
    private Head mHead;
    private SpecialDetailFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        //head
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The title is read from the host activity's intent when Head asks for it; with no
                // "content" extra setText receives null and the title shows empty.
                if (getActivity().getIntent() != null) {
                    mTvTitle.setText(getActivity().getIntent().getStringExtra("content"));
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

        };
        mContent = new SpecialDetailFragment();
    }

    @Override
    public Fragment createHeadView() {
        // Null until interfaceControlRoom has run.
        return mHead;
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
