/*
 * Builds the login screen from a Head titled login and a LoginFragment body, both made in
 * interfaceControlRoom. The footer is null. The Head hides both the left icon and the right-hand
 * area, so the title bar shows only the title.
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
import com.dalteria.zhongqing.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {

    private LoginFragment mContent;
    private Head mHead;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {

            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                // The left icon is hidden, so the title bar has no left-side button on this
                // screen.
                mIvLeftFirst.setVisibility(View.GONE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.login);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // The right-hand area is also hidden, so the title is the only visible part of the
                // Head.
                mRlRightFrist.setVisibility(View.GONE);
            }

        };
        mContent = new LoginFragment();
    }

    @Override
    public Fragment createHeadView() {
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
    public void onClick(View view) {

    }
}
