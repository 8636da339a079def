/*
 * Builds the information-detail screen. The Head title comes from the launching Intent's "title"
 * extra when one is present, and the body is an InformationDetailFragment. The create methods
 * return the Head and the body, with null for the footer. Both objects are made in
 * interfaceControlRoom, so the create methods return null until it has run.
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
import com.dalteria.zhongqing.fragment.InformationDetailFragment;

public class InformationDetailActivity extends BaseActivity {

	private InformationDetailFragment mContent;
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
				// Falls back to the default title when no "title" extra was passed
				if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("title")) {
					// The extra's text is shown as it arrives; an extra added with a null value
					// would pass hasExtra and set null text.
					mTvTitle.setText(getActivity().getIntent().getStringExtra("title"));
				} else {
					mTvTitle.setText(R.string.information_detail);
				}
			}

			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				// The right-hand area is removed, so this screen offers no right-side action.
				mRlRightFrist.setVisibility(View.GONE);
			}

		};

		mContent = new InformationDetailFragment();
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
