// Stand-in for the Pgyer SDK 2.x (com.pgyersdk.update.UpdateManagerListener). Written from the app's
// calls only; it is not the SDK's code.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Told by PgyUpdateManager whether a newer version of the app is published. */
public abstract class UpdateManagerListener {

    /** result: the new version as JSON, for getAppBeanFromString. */
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads {"versionName", "releaseNote", "downloadURL"} from result. */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject json = new JSONObject(result);
            return new AppBean(json.optString("versionName"), json.optString("releaseNote"), json.optString("downloadURL"));
        } catch (JSONException e) {
            return new AppBean("", "", "");
        }
    }

    /** Hands the download of the new version to the system (the browser). */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
