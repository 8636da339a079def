/*
 * Assembles the exam screen from a Head with a back icon, the my-exam title and an exam-record
 * text button, above a MyExamFragment body and no foot. Both fragments are created in
 * interfaceControlRoom and returned by createHeadView and createBodyView.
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
import com.dalteria.zhongqing.fragment.MyExamFragment;

public class MyExamActivity extends BaseActivity {

    private MyExamFragment mContent;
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
                mTvTitle.setText(R.string.my_exam);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // The right-hand container stays visible so the exam-record text can be tapped.
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightText(TextView mTvRightText) {
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.exam_record);
            }

            // Tapping the right-hand button opens MyExamRecordActivity and does not pass the tap
            // to the body fragment.
            @Override
            public void onRightFirstClick() {
                startActivity(MyExamRecordActivity.class);
            }
        };
        mContent = new MyExamFragment();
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

    /**
     * Replaces the stored head, and createHeadView returns whatever head is stored at the time it
     * is called.
     */
    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }
}
