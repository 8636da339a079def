/*
 * Assembles the exam-record screen from a Head titled with the exam-record text, above a
 * MyExamRecordFragment body and no foot. The head hides its right-hand container. Any right-first
 * click still reaches Head's own handling first and is then passed on to the body.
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
import com.dalteria.zhongqing.fragment.MyExamRecordFragment;

public class MyExamRecordActivity extends BaseActivity {

    private MyExamRecordFragment mContent;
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
                mTvTitle.setText(R.string.exam_record);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            public void onRightFirstClick() {
                // Head's default handling runs first, and then the body reacts through its own
                // onRightFirstClick.
                super.onRightFirstClick();
                mContent.onRightFirstClick();
            }
        };
        mContent = new MyExamRecordFragment();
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
     * Swaps the Head that later createHeadView calls return.
     */
    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }
}
