/*
 * Serves as the base for activities. Each instance registers with the shared ActivityManager in
 * onCreate and unregisters in onDestroy. onCreate first runs the subclass hook
 * interfaceControlRoom and then calls common. Next it builds the head, body and foot fragments
 * from mCommon, hands them to mLink, and finally runs initData. The ICommon and ILink methods all
 * delegate to mCommon and mLink. Because interfaceControlRoom runs first, a subclass can replace
 * those two fields before they are used.
 */
package com.dalteria.zhongqing.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dalteria.zhongqing.interfacecommen.ICommon;
import com.dalteria.zhongqing.interfacecommen.ILink;
import com.dalteria.zhongqing.interfaceentity.FirstCommon;
import com.dalteria.zhongqing.interfaceentity.FirstLink;
import com.dalteria.zhongqing.manager.ActivityManager;

public abstract class BaseActivity extends AppCompatActivity implements ICommon,ILink,View.OnClickListener {

	public ActivityManager manager = ActivityManager.getActivityManager(this) ;
	protected abstract void interfaceControlRoom();
	public LayoutInflater mLayoutInflater;
	public Resources mResources;

	protected Bundle savedInstanceState;


	public Context con;
	public FragmentManager mFragmentManager;
	private BaseFragment mContentFragment;

	//公共块接口
	protected ICommon mCommon = new FirstCommon();
	//连接器接口
	protected ILink mLink = new FirstLink();
	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Passes null so the framework restores no saved fragment state; the real bundle is still
		// kept in savedInstanceState for subclasses.
		super.onCreate(null);
		this.savedInstanceState = savedInstanceState;

		manager.putActivity(this);
		interfaceControlRoom();
		common(BaseActivity.this);
		// The three create calls run left to right before link receives their results.
		link(createHeadView(),createBodyView(),createFootView(),this);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		manager.removeActivity(this);
	}

	@Override
	public void finish() {
		super.finish();

	}



	@Override
	public Fragment createHeadView() {
		return mCommon.createHeadView();
	}

	@Override
	public Fragment createBodyView() {
		return mCommon.createBodyView();
	}

	@Override
	public Fragment createFootView() {
		return mCommon.createFootView();
	}

	@Override
	public void startActivity(Class TotalActivity) {
		mCommon.startActivity(TotalActivity);
	}

	@Override
	public void common(Activity activity) {
		mCommon.common(activity);
	}

	@Override
	public void HideView(View view) {
		mCommon.HideView(view);
	}

	@Override
	public void ShowView(View view) {
		mCommon.ShowView(view);
	}

	@Override
	public void link(Fragment mHeadFragment,Fragment mBodyFragment,Fragment mFootFragment,Activity mActivity) {
		mLink.link(mHeadFragment,mBodyFragment,mFootFragment,mActivity);
	}

	/**
	 * Leaves the closing of the registered activities to the manager.
	 */
	public void exitApp(){
		manager.exit();
	}


	/**
	 * Uses con, which this class never assigns, so a subclass must set it before calling this.
	 */
	protected void showToast(String msg) {
		Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
	}

	public void initData() {
	}

}
