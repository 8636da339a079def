// Stand-in for the Pgyer SDK 2.x (com.pgyersdk.update.PgyUpdateManager). Written from the app's calls
// only; it is not the SDK's code. There is no update service here: every check answers "no update".
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Checks for a newer published version of the app. */
public class PgyUpdateManager {

    private static volatile UpdateManagerListener sListener;

    /**
     * Starts a check; the answer (always onNoUpdateAvailable here) comes later on the main thread,
     * unless unregister() is called first. May be called from any thread.
     */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        sListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sListener == listener) {
                    sListener = null;
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }

    /** Drops the pending answer of the last register. */
    public static void unregister() {
        sListener = null;
    }
}
