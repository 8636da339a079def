/*
 * Builds a fight screen whose Head title depends on the "type" extra of the launching Intent, and
 * whose right side shows a timer: a clock image, "00:00" text and both right-hand areas made
 * visible. The body is a GongLieFightingFragment, the footer is null, and getmHead and setmHead
 * expose the Head object to other code.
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
import com.dalteria.zhongqing.fragment.GongLieFightingFragment;
import com.dalteria.zhongqing.fragment.Head;

public class GongLeiFightingActivity extends BaseActivity {

	private GongLieFightingFragment mContent;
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
				if (getActivity().getIntent() != null) {
					// The default of 3 matches none of the known types, so a missing "type" extra
					// falls through to the statues_error title. For example, type 2 gives
					// fight_with_computer and no extra gives statues_error. If getIntent() is
					// null, the title is left unchanged.
					int mType = getActivity().getIntent().getIntExtra("type", 3);
					if (mType == 0) {
						mTvTitle.setText(R.string.am_gonging_to_accept_challenge);
					} else if (mType == 1) {
						mTvTitle.setText(R.string.answer_questions_and_fight);
					} else if (mType == 2) {
						mTvTitle.setText(R.string.fight_with_computer);
					} else {
						mTvTitle.setText(R.string.statues_error);
					}
				}
			}

			@Override
			protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
				// Both right-hand containers are made visible so the timer text and the clock icon
				// can show.
				mRlRightFrist.setVisibility(View.VISIBLE);
			}

			@Override
			protected void setRightText(TextView mTvRightText) {
				mTvRightText.setVisibility(View.VISIBLE);
				// The timer starts at "00:00". Any later update must be made through the Head's
				// text view, which getmHead makes reachable.
				mTvRightText.setText("00:00");
			}

			@Override
			protected void setRightSecondImg(ImageView mIvRightSecond) {
				// super runs first, so the clock image set after it replaces any image the base
				// method set.
				super.setRightSecondImg(mIvRightSecond);
				mIvRightSecond.setImageResource(R.mipmap.img_clock_timer);
			}

			@Override
			protected void setRlRightSecond(RelativeLayout mRlRightSecond) {
				mRlRightSecond.setVisibility(View.VISIBLE);
			}

		};

		mContent = new GongLieFightingFragment();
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

	/**
	 * Returns the Head built in interfaceControlRoom, or null before that method has run.
	 */
	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}
}
