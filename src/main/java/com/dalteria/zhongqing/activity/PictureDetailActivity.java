/*
 * Shows a picture-detail screen from a Head with a back icon, a title and a download icon, above a
 * PictureDetailFragment body, and createFootView returns null. A tap on the download icon is
 * routed from the head to the body, which handles it through onDownloadClick.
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
import com.dalteria.zhongqing.fragment.PictureDetailFragment;

public class PictureDetailActivity extends BaseActivity {

    private PictureDetailFragment mContent;
    private Head mHead;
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
                mTvTitle.setText(R.string.img_detail);
            }

            @Override
            protected void setRightFirstImg(ImageView mIvRightFirst) {
                // The right-first icon is swapped for the download image. Its container is made
                // visible below, so the tap in onRightFirstClick can reach the body.
                mIvRightFirst.setImageResource(R.mipmap.img_download);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRightFirstClick() {
                mContent.onDownloadClick();
            }
        };
        mContent = new PictureDetailFragment();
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
