/*
 * Shows in-progress downloads in a MyDownloadingFragment under a Head bar with an edit text on the
 * right. Right taps are forwarded to the body fragment after the Head's default handling. The left
 * button does not go back in the plain way: it sets result code 1 on the activity and then
 * finishes it, so a caller that started this activity for a result receives code 1.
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
import com.dalteria.zhongqing.fragment.MyDownloadingFragment;

public class DownloadingActivity extends BaseActivity{

    private Head mHead;
    private MyDownloadingFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            // This override replaces the Head's default left action, so super is not called.
            // setResult must run before finish for the code to reach the caller.
            @Override
            public void onLeftClick() {
                getActivity().setResult(1);
                getActivity().finish();
            }

            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.my_downloading);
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

            // Forwards the tap to the body fragment's onRightFirstClick after the Head's own
            // handling in super.
            @Override
            public void onRightFirstClick() {
                super.onRightFirstClick();
                DownloadingActivity.this.mContent.onRightFirstClick();
            }

        };

        mContent = new MyDownloadingFragment();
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
