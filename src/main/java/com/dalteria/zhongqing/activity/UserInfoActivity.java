/*
 * Shows the user's profile through a UserInfoFragment under a header with a fixed user_info title,
 * a visible left image and a hidden right area. Both fragments are created in interfaceControlRoom
 * and handed back by createHeadView and createBodyView. There is no footer.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.UserInfoFragment;

public class UserInfoActivity extends BaseActivity {
    private Head mHead;
    private Foot mFoot;
    private UserInfoFragment mContent;
    @Override
    protected void interfaceControlRoom() {

        // Unlike the screens that read the title from the intent, this title is a fixed string
        // resource.
        mHead=new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.user_info);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        // createBodyView returns this field, so it must be assigned before the body is requested.
        mContent=new UserInfoFragment();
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
