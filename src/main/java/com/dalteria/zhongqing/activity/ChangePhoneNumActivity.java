/*
 * Hosts the phone-number change screen, which is reused for binding a number on first login.
 * interfaceControlRoom builds a Head whose title depends on the launching intent, and a
 * ChangePhoneNumFragment body. createHeadView and createBodyView return those two fields, and no
 * footer is supplied.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.fragment.ChangePhoneNumFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;

/**
 * 说明：修改手机号界面
 */
public class ChangePhoneNumActivity extends BaseActivity {
    private Head mHead;
    private Foot mFoot;
    private ChangePhoneNumFragment mContent;


    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The change title is set first as the default. It stays when the intent is null
                // or lacks IS_FIRST_LOGIN, because getBooleanExtra then falls back to false.
                mTvTitle.setText(R.string.change_phone_num);
                if (getActivity().getIntent()!=null) {
                    boolean isFirstLogin = getActivity().getIntent().getBooleanExtra(Constant.IS_FIRST_LOGIN, false);
                    // Only an explicit true extra switches the title. For example, an intent
                    // carrying IS_FIRST_LOGIN=true shows R.string.bind_phone_num instead of the
                    // change title.
                    if (isFirstLogin){
                        mTvTitle.setText(R.string.bind_phone_num);
                    }
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new ChangePhoneNumFragment();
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
