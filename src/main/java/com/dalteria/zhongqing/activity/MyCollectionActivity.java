/*
 * Builds the collection screen. Its Head shows the edit text on the right, and a click on that
 * side is passed on to the MyCollectionFragment body. Both objects are made in
 * interfaceControlRoom and returned by the create methods, with null for the footer. The anonymous
 * Head captures the activity's mContent field, so a click always reaches the fragment assigned
 * last.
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
import com.dalteria.zhongqing.fragment.MyCollectionFragment;

public class MyCollectionActivity extends BaseActivity {

    private MyCollectionFragment mContent;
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
                mTvTitle.setText(R.string.my_collection);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightText(TextView mTvRightText) {
                mTvRightText.setVisibility(View.VISIBLE);
                // The right side shows the edit string as text; no image is set for it here.
                mTvRightText.setText(R.string.edit);
            }

            @Override
            public void onRightFirstClick() {
                // super runs first and the fragment is told second. A click that arrives before
                // mContent is assigned would throw, because mContent is read at click time.
                super.onRightFirstClick();
                mContent.onRightFirstClick();

            }
        };

        mContent = new MyCollectionFragment();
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
