/*
 * Builds a course screen from a customised Head fragment and a MyCourseFragment body, with no
 * foot. interfaceControlRoom creates both, and createHeadView and createBodyView return them, so
 * both return null if called before it runs. The head's right-hand text toggles the body's edit
 * mode. Its two tags switch the body through onRightCick and also show or hide the right-hand
 * container.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.MyCourseFragment;

public class MyCourseActivity extends BaseActivity {

    private Head mHead;
    private MyCourseFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        // Anonymous Head whose overrides receive the header views and configure them, while its
        // click hooks call into mContent, the body fragment built just below.
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The title view is hidden, so the required-course text set on it next is not
                // shown.
                mTvTitle.setVisibility(View.GONE);
                mTvTitle.setText(R.string.required_course);
            }



            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            protected void setRightText(TextView mTvRightText) {
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.edit);
            }

            @Override
            public void onRightFirstClick() {
                // Acts only when the body exists and reports that editing is allowed, so any other
                // tap is ignored. The label is picked from the state before onEditClick runs: with
                // getmIsEdit false it becomes the cancel text, and then onEditClick is called.
                if(mContent != null && mContent.getIsEditEnable()) {
                    if (!mContent.getmIsEdit()) {
                        mTvRightText.setText(R.string.cancle);
                    } else {
                        mTvRightText.setText(R.string.edit);
                    }
                    mContent.onEditClick();
                }
            }

            @Override
            protected void setTag(LinearLayout mLlTagContainer,TextView mTvTagFirst,TextView mTvTagSecond) {
                // Starting colours match the num == 0 branch of onTagClick, with the first tag
                // blue and the second white.
                mLlTagContainer.setVisibility(View.VISIBLE);
                mTvTagFirst.setText(R.string.required_course_short);
                mTvTagSecond.setText(R.string.free_select_course_short);
                mTvTagFirst.setTextColor(getResources().getColor(R.color.base_color_blue));
                mTvTagSecond.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            protected void onTagClick(int num) {
                // Tag 0 highlights the first tag, hides the right-hand container and passes 1 to
                // the body. Tag 1 mirrors this, shows the container and passes 0, so a tap on tag
                // 1 calls onRightCick(0). Any other num does nothing.
                if (num == 0){
                    mTvTagFirst.setTextColor(getResources().getColor(R.color.base_color_blue));
                    mTvTagSecond.setTextColor(getResources().getColor(R.color.white));
                    mTvTagFirst.setBackgroundResource(R.drawable.shape_round_bg_white_border_white_r29);
                    mTvTagSecond.setBackgroundDrawable(null);
                    mRlRightFirst.setVisibility(View.GONE);
                    mContent.onRightCick(1);
                }else if (1 == num){
                    mTvTagSecond.setTextColor(getResources().getColor(R.color.base_color_blue));
                    mTvTagFirst.setTextColor(getResources().getColor(R.color.white));
                    mTvTagSecond.setBackgroundResource(R.drawable.shape_round_bg_white_border_white_r29);
                    mTvTagFirst.setBackgroundDrawable(null);
                    mRlRightFirst.setVisibility(View.VISIBLE);
                    mContent.onRightCick(0);
                }
            }
        };
        mContent = new MyCourseFragment();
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
}
