/*
 * Shows a course under a header titled from the intent's Constant.NAME extra, with a share icon in
 * the right area. interfaceControlRoom builds the header and a VisualizationCourseFragment. Taps
 * on the right icon are passed on to that fragment, so the header and body share the mContent
 * field. There is no footer.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.VisualizationCourseFragment;

public class VisualizationCourseActivity extends BaseActivity {

    private Head mHead;
    private VisualizationCourseFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead=new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                if (getIntent()!=null){
                    // A missing extra gives a null name.
                    String name = getIntent().getStringExtra(Constant.NAME);
                    mTvTitle.setText(name);
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // Unlike the sibling screens, the right area is made visible so the share icon can
                // be tapped.
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightFirstImg(ImageView mIvRightFirst) {
                mIvRightFirst.setImageResource(android.R.drawable.ic_menu_share);
            }

            @Override
            public void onRightFirstClick() {
                // mContent is assigned after this anonymous header is built. It is read at click
                // time, when interfaceControlRoom has already finished.
                mContent.onRightFirstClick();
            }
        };
        mContent=new VisualizationCourseFragment();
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
