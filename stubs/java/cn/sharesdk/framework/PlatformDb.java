// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.PlatformDb). Written from the app's calls only; it
// is not the SDK's code.
package cn.sharesdk.framework;

/** The account signed in on a Platform (all null while none is). */
public class PlatformDb {

    private String mUserId;
    private String mUserName;
    private String mUserIcon;

    void set(String userId, String userName, String userIcon) {
        mUserId = userId;
        mUserName = userName;
        mUserIcon = userIcon;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    /** The avatar URL; the local accounts have none (""). */
    public String getUserIcon() {
        return mUserIcon;
    }
}
