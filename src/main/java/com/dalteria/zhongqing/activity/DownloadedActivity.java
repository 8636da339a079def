/*
 * Shows finished downloads in a MyDownloadedFragment under a Head bar whose right-hand text reads
 * edit. A tap on that right item first runs the Head's own onRightFirstClick, then forwards the
 * click to the body fragment, so the bar and the list both react to one tap. The head is exposed
 * through a getter and setter.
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
import com.dalteria.zhongqing.fragment.MyDownloadedFragment;

public class DownloadedActivity extends BaseActivity{

    private Head mHead;
    private MyDownloadedFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {

            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.my_download);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightText(TextView mTvRightText) {
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.edit);
            }

            // Calling super first keeps the Head's default handling. The forward goes to the outer
            // mContent, which interfaceControlRoom assigns right after building this Head, so it
            // is already set when a tap arrives.
            @Override
            public void onRightFirstClick() {
                super.onRightFirstClick();
                DownloadedActivity.this.mContent.onRightFirstClick();
            }

        };

        mContent = new MyDownloadedFragment();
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

    public Head getmHead() {
        return mHead;
    }

    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }
}
