/*
 * Builds the password-recovery screen from a Head and a GetBackPasswordFragment body, both made in
 * interfaceControlRoom. The create methods return those two objects, with null for the footer. The
 * Head keeps the left icon visible, hides the right-hand area and shows the get_back_password
 * string as its title.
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
import com.dalteria.zhongqing.fragment.GetBackPasswordFragment;
import com.dalteria.zhongqing.fragment.Head;

public class GetBackPasswordActivity extends BaseActivity {

	private GetBackPasswordFragment mContent;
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
				// The title is a fixed string resource; nothing from the launching Intent affects
				// it.
				mTvTitle.setText(R.string.get_back_password);
			}

			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				mRlRightFrist.setVisibility(View.GONE);
			}

		};

		// The create methods hand back this same instance each time; it is not rebuilt per call.
		mContent = new GetBackPasswordFragment();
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
