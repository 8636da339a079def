/*
 * Shows the about-us screen by giving the base activity a custom Head and an AboutUsFragment body,
 * with no footer fragment. interfaceControlRoom creates both fragments and stores them in fields.
 * createHeadView and createBodyView only return those fields, so they yield null if asked before
 * interfaceControlRoom has run.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.AboutUsFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;

/**
 * 说明：关于我们
 */
public class AboutUsActivity extends BaseActivity {
    private Head mHead;
    private Foot mFoot;
    private AboutUsFragment mContent;


    @Override
    protected void interfaceControlRoom() {
        // The header shows the left-first image, takes its title from R.string.about_us and hides
        // the right-first container.
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.about_us);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new AboutUsFragment();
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
