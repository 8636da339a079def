/*
 * Builds the my-comment screen from a Head titled my_comment and a MyCommentFragment body, both
 * made in interfaceControlRoom. The footer is null. The Head hides its right-hand area but still
 * passes a right-first click on to the fragment after super. getmHead and setmHead expose the Head
 * to other code.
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
import com.dalteria.zhongqing.fragment.MyCommentFragment;

public class MyCommentActivity extends BaseActivity {

    private MyCommentFragment mContent;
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
                mTvTitle.setText(R.string.my_comment);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // The right-hand area is GONE, so while it stays hidden the click forwarding below
                // is reached only if Head itself calls onRightFirstClick.
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            public void onRightFirstClick() {
                super.onRightFirstClick();
                // mContent is read when the click happens, so it reaches the fragment that
                // interfaceControlRoom assigned.
                mContent.onRightFirstClick();

            }
        };

        mContent = new MyCommentFragment();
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
    public void onClick(View view) {

    }

    /**
     * Returns the Head built in interfaceControlRoom, or whatever was last passed to setmHead.
     */
    public Head getmHead() {
        return mHead;
    }

    public void setmHead(Head mHead) {
        this.mHead = mHead;
    }
}
