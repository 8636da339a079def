/*
 * Contract for an activity's shared setup: apply common settings, launch another activity, supply
 * head, body and foot fragments, and show or hide views.
 */
package com.dalteria.zhongqing.interfacecommen;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

public interface ICommon {
    //执行该activity的通用逻辑
    void common(Activity activity);
    void startActivity(Class TotalActivity);
    //创建头部/底部/身体视图
    Fragment createHeadView();
    Fragment createBodyView();
    Fragment createFootView();
    //隐藏view
    void HideView(View view);
    //显示view
    void ShowView(View view);
}
