/*
 * Shows the fight result as a FightingResultFragment body only. interfaceControlRoom creates the
 * fragment and createBodyView returns it, while the head and foot create methods return null.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.FightingResultFragment;

public class FightingResultActivity extends BaseActivity {

	private FightingResultFragment mContent;

	@Override
	protected void interfaceControlRoom() {

		// This must run before createBodyView, or that method returns null.
		mContent = new FightingResultFragment();
	}

	@Override
	public Fragment createHeadView() {
		return null;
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
