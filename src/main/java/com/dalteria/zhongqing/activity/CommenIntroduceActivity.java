/*
 * Sets up a screen with a CommenIntroduceFragment body under a customized Head title bar and no
 * foot fragment. interfaceControlRoom builds both fragments, and createHeadView and createBodyView
 * return those same instances, so they return null if called before it. The title text is chosen
 * from the launching Intent's "type" extra.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.CommenIntroduceFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;

public class CommenIntroduceActivity extends BaseActivity{

    private Head mHead;
    private CommenIntroduceFragment mContent;
    private Foot mFoot;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The "type" extra picks the title: 1 selects teacher_introduce, and any other
                // value selects rule_instruction, including the default -1 when the extra is
                // absent.
                if (getActivity().getIntent() != null) {
                    int type = getActivity().getIntent().getIntExtra("type",-1);
                    if (type == 1){
                        mTvTitle.setText(R.string.teacher_introduce);
                    }else{
                        mTvTitle.setText(R.string.rule_instruction);
                    }
                }
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // GONE rather than INVISIBLE, so the hidden right area also takes no space in the
                // bar.
                mRlRightFrist.setVisibility(View.GONE);
            }
        };

        mContent = new CommenIntroduceFragment();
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
