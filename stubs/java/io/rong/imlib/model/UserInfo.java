// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.UserInfo). Written from the app's calls only;
// it is not the SDK's code.
package io.rong.imlib.model;

import android.net.Uri;

/** A chat user: id, name and portrait. */
public class UserInfo {

    private final String mName;
    private final Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getName() {
        return mName;
    }
}
