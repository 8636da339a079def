/*
 * Lists training users under a header whose title depends on an int "type" extra in the launching
 * intent. interfaceControlRoom builds the header and a TrainUsersFragment body. createHeadView and
 * createBodyView return them, and no footer fragment is supplied.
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
import com.dalteria.zhongqing.fragment.TrainUsersFragment;

public class TrainUsersActivity extends BaseActivity {

    private Head mHead;
    private TrainUsersFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The title is left unset only when the activity has no intent at all.
                if (getActivity().getIntent() != null) {
                    // A missing "type" reads as the default -1, so it falls through to no_desc.
                    // For example, 0 gives teacher, 1 gives classmate, and 2 or absent gives
                    // no_desc.
                    if (getActivity().getIntent().getIntExtra("type", -1) == 0) {
                        mTvTitle.setText(R.string.teacher);
                    } else if (getActivity().getIntent().getIntExtra("type", -1) == 1) {
                        mTvTitle.setText(R.string.classmate);
                    } else {
                        mTvTitle.setText(R.string.no_desc);
                    }
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // Hiding the right area means this header offers no right-side action.
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new TrainUsersFragment();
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
