/*
 * Builds the feedback screen from two pieces made in interfaceControlRoom: a Head with the
 * feedback title and a FeedBackFragment body. createHeadView and createBodyView return those two
 * objects, and createFootView returns null, so this screen has no footer. The create methods
 * return null if they are called before interfaceControlRoom has run.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.FeedBackFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;

public class FeedBackActivity extends BaseActivity {

	private FeedBackFragment mContent;
	private Head mHead;
	private Foot mFoot;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head() {

			@Override
			public void setLeftFirstImg(ImageView mIvLeftFirst) {
				// Only the visibility of the left icon is changed here; its image stays whatever
				// it already is.
				mIvLeftFirst.setVisibility(View.VISIBLE);
			}

			@Override
			protected void setTitle(TextView mTvTitle) {
				mTvTitle.setText(R.string.feedback);
			}

			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				// The right-hand area is set to GONE, so it takes no space in the title bar and
				// cannot be clicked.
				mRlRightFrist.setVisibility(View.GONE);
			}

		};

		mContent = new FeedBackFragment();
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
