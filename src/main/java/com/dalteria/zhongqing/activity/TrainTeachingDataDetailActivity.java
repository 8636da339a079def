/*
 * Shows a teaching-data detail screen built from a header fragment and a
 * TrainTeachingDataDetailFragment body, with no footer. interfaceControlRoom creates both
 * fragments. The create*View methods only return the stored fields, so they return null unless
 * interfaceControlRoom has already run.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.TrainTeachingDataDetailFragment;

public class TrainTeachingDataDetailActivity extends BaseActivity {
    private Head mHead;
    private Foot mFoot;
    private TrainTeachingDataDetailFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        // Header setup: show the left image, hide the right area and take the title text from the
        // launching intent.
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                if (getActivity().getIntent()!=null){
                    // getStringExtra returns null when the intent carries no "title" extra.
                    mTvTitle.setText(getActivity().getIntent().getStringExtra("title"));
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new TrainTeachingDataDetailFragment();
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
