// Stand-in for the Pgyer SDK 2.x (com.pgyersdk.javabean.AppBean). Written from the app's calls only;
// it is not the SDK's code.
package com.pgyersdk.javabean;

/** A published version of the app. */
public class AppBean {

    private final String mVersionName;
    private final String mReleaseNote;
    private final String mDownloadURL;

    public AppBean(String versionName, String releaseNote, String downloadURL) {
        mVersionName = versionName;
        mReleaseNote = releaseNote;
        mDownloadURL = downloadURL;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }

    public String getDownloadURL() {
        return mDownloadURL;
    }
}
