/*
 * Contract for placing the given head, body and foot fragments into an activity's layout.
 */
package com.dalteria.zhongqing.interfacecommen;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface ILink {
    void link(Fragment HeadView, Fragment BodyView, Fragment FootView, Activity activity);
}
