/*
 * Assembles the reset-password screen from a Head with a back icon, the reset-password title and a
 * hidden right-hand container, over a ResetPasswordFragment body. Both fragments are made in
 * interfaceControlRoom, and no foot is supplied. The head overrides no click hooks, so taps keep
 * Head's default behaviour.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.ResetPasswordFragment;

public class ResetPasswordActivity extends BaseActivity {

    private ResetPasswordFragment mContent;
    private Head mHead;
    private Foot mFoot;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.reset_password);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // Hiding the right-hand container leaves the header with only the back icon and
                // the title.
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new ResetPasswordFragment();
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
    public void onClick(View v) {
    }
}
