/*
 * Builds a screen whose header title depends on the launching intent, above an OpenClassFragment
 * body and no foot. One activity serves three title variants, picked by the integer extra "type"
 * that the head reads in setTitle. The right-hand container is hidden.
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
import com.dalteria.zhongqing.fragment.OpenClassFragment;

public class OpenClassActivity extends BaseActivity {

    private OpenClassFragment mContent;
    private Head mHead;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // getActivity() is the host activity, so this reads its launch intent. Values 0, 1
                // and 2 select the open-class, big-data and rich-media titles. A missing extra,
                // the -1 default or any other value leaves the title text untouched.
                if(getActivity().getIntent().hasExtra("type")){
                    int type = getActivity().getIntent().getIntExtra("type",-1);
                    if(0 == type) {
                        mTvTitle.setText(R.string.open_class);
                    }else if(1 == type) {
                        mTvTitle.setText(R.string.big_data);
                    }else if(2 == type) {
                        mTvTitle.setText(R.string.rich_media);
                    }
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

        };
        mContent = new OpenClassFragment();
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
