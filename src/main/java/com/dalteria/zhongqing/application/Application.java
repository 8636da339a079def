/*
 * Application subclass that stores the application context in a static field at startup,
 * initializes xUtils, and uses lifecycle callbacks to track the activity most recently created or
 * resumed. Static getters expose both, so other code can reach a context without holding one. The
 * activity sits behind a WeakReference, so it can be collected once nothing else holds it, and
 * callers must check get() for null.
 */
package com.dalteria.zhongqing.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.xutils.x;

import java.lang.ref.WeakReference;

/**
 * Holds the app context and the activity in front, for code that has no context of its own.
 */
public class Application extends android.app.Application {
    public static Context mAppContext;
    /**
     * Starts as an empty reference, so getmCurrentActivity().get() returns null before any
     * activity is created.
     */
    private static WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        // The download managers keep their records in xUtils' DbManager and fetch through its HTTP.
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getmAppContext() {
        return mAppContext;
    }

    public static WeakReference<Activity> getmCurrentActivity() {
        return mCurrentActivity;
    }
}
