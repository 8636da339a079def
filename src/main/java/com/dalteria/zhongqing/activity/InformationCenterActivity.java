/*
 * Builds the information-centre screen: interfaceControlRoom creates a Head titled
 * information_center and an InformationCenterFragment body. The create methods return these two
 * objects, and null for the footer. The Head keeps the left icon visible and removes the
 * right-hand area from the layout.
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
import com.dalteria.zhongqing.fragment.InformationCenterFragment;

public class InformationCenterActivity extends BaseActivity {

	private InformationCenterFragment mContent;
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
				mTvTitle.setText(R.string.information_center);
			}

			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				// GONE rather than INVISIBLE, so the hidden right area leaves no empty space in
				// the title bar.
				mRlRightFrist.setVisibility(View.GONE);
			}

		};

		// The create methods return this same fragment each time they are called.
		mContent = new InformationCenterFragment();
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
}
