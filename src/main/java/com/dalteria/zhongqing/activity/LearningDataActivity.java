/*
 * Builds the learning-data screen from a Head titled learning_data and a LearningDataFragment
 * body, both made in interfaceControlRoom. The footer is null. The back key is offered to the
 * fragment first, and reaches the default activity handling only if the fragment does not consume
 * it. getmHead and setmHead expose the Head to other code.
 */
package com.dalteria.zhongqing.activity;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.LearningDataFragment;
import com.dalteria.zhongqing.util.LogUtil;

public class LearningDataActivity extends BaseActivity {

	private LearningDataFragment mContent;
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
				mTvTitle.setText(R.string.learning_data);
			}

			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				mRlRightFrist.setVisibility(View.GONE);
			}

		};

		mContent = new LearningDataFragment();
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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Logs every configuration change delivered to this activity, then lets super apply it.
		LogUtil.e("LearningDataActivity  onConfigurationChanged((((((((((");
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The null check keeps back presses working, using the default handling, if the body has
		// not been created yet.
		if (keyCode == KeyEvent.KEYCODE_BACK && mContent != null) {
			Boolean isTrue = mContent.onKeyDown(keyCode, event);
			// The fragment's Boolean is unboxed here, so it must not return null. A true result
			// consumes the key; false passes it to super.
			if (isTrue) {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns the Head built in interfaceControlRoom, or whatever was last passed to setmHead.
	 */
	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}
}
