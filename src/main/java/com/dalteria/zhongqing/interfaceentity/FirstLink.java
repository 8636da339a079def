/*
 * Fills an activity's head, body and foot containers with fragments. link looks up the three
 * FrameLayouts and the support fragment manager. Then, for each non-null fragment, it makes that
 * fragment's container visible and replaces the container's content in a separate transaction. The
 * activity must be a FragmentActivity whose current layout holds base_head, base_body and
 * base_foot.
 */
package com.dalteria.zhongqing.interfaceentity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.interfacecommen.ILink;

/**
 * Description: 具体的首页渲染逻辑
 */
public class FirstLink implements ILink {


    public Activity mActivity;
    public FragmentManager mFragmentManager;
    public FrameLayout base_head;
    public FrameLayout base_body;
    public FrameLayout base_foot;




    @Override
    public void link(Fragment HeadView, Fragment BodyView, Fragment FootView, Activity activity) {
        mActivity = activity;
        mFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        base_head = (FrameLayout) mActivity.findViewById(R.id.base_head);
        base_body = (FrameLayout) mActivity.findViewById(R.id.base_body);
        base_foot = (FrameLayout) mActivity.findViewById(R.id.base_foot);
        // A null fragment leaves its container's visibility and content unchanged. The tags Head,
        // Body and Foot let each fragment be found again with findFragmentByTag.
        if (HeadView != null) {
            base_head.setVisibility(View.VISIBLE);
            mFragmentManager.beginTransaction().replace(R.id.base_head, HeadView, "Head").commit();
        }
        if (BodyView != null) {
            base_body.setVisibility(View.VISIBLE);
            mFragmentManager.beginTransaction().replace(R.id.base_body, BodyView, "Body").commit();

        }
        if (FootView != null) {
            base_foot.setVisibility(View.VISIBLE);
            mFragmentManager.beginTransaction().replace(R.id.base_foot, FootView, "Foot").commit();

        }

    }



}
