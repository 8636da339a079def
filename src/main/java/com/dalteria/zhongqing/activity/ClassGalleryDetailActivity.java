/*
 * Hosts the detail view of one class album: a Head titled with the album's date and a
 * TrainClassGalleryDetailFragment body. Both are made in interfaceControlRoom and returned by
 * createHeadView and createBodyView, and no footer is supplied.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.TrainClassGalleryDetailFragment;

/**
 * 说明:班级相册详情
 */
public class ClassGalleryDetailActivity extends BaseActivity {

    private Head mHead;
    private Foot mFoot;
    private TrainClassGalleryDetailFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                // The title is the fixed prefix "相册", two spaces, then the intent's "date" string
                // extra. When there is no intent, nothing follows the prefix.
                String text = "";
                if (getActivity().getIntent() != null) {
                    text = getActivity().getIntent().getStringExtra("date");
                }
                mTvTitle.setText("相册  " + text);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                // The right-first container is hidden, so this header offers no right-side action.
                mRlRightFrist.setVisibility(View.GONE);
            }
        };

        mContent = new TrainClassGalleryDetailFragment();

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
