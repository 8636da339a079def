/*
 * Hosts the training class photo album list, with a camera button in the header.
 * interfaceControlRoom builds a Head that shows the right-first slot, and a
 * TrainClassGalleryFragment body. A click on that slot is forwarded to the body fragment.
 * createHeadView and createBodyView return the two fields.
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
import com.dalteria.zhongqing.fragment.TrainClassGalleryFragment;

/**
 * 说明:培训班相册列表
 */
public class ClassGalleryActivity extends BaseActivity {

    private Head mHead;
    private Foot mFoot;
    private TrainClassGalleryFragment mContent;


    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.class_gallery);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // The right-first container is shown here, and setRightFirstImg fills it with the
                // camera icon so it can be tapped.
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setRightFirstImg(ImageView mIvRightFirst) {
                mIvRightFirst.setImageResource(R.mipmap.img_camera);
            }


            @Override
            public void onRightFirstClick() {
                // mContent is read when the click happens, not when the Head is built. That is why
                // assigning it after the Head still works.
                mContent.onCommenRightFirstClick();
            }
        };
        mContent = new TrainClassGalleryFragment();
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
