// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.Platform). Written from the app's calls only; it is
// not the SDK's code.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in platform (QQ, Wechat, SinaWeibo). Asking for the user (showUser) signs in at once with a
 * local account of this platform: user id "<name in lower case>-local-user" (e.g. "qq-local-user"),
 * and reports it to the PlatformActionListener's onComplete on the main thread. The account stays
 * signed in (isValid) until removeAccount.
 */
public class Platform {

    // the action code passed to the listener for showUser
    private static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final int mId;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mPlatformActionListener;

    Platform(String name, int id) {
        mName = name;
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    /** The signed-in account (empty until signed in). */
    public PlatformDb getDb() {
        return mDb;
    }

    /** True while an account is signed in. */
    public boolean isValid() {
        return mDb.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mPlatformActionListener = listener;
    }

    /** Whether the platform's own app may be used to sign in; there is none here. */
    public void SSOSetting(boolean disable) {
    }

    /** Signs in the local account if needed and reports its user info (account null: the signed-in user). */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = mName.toLowerCase() + "-local-user";
                mDb.set(userId, mName + " local user", "");
                if (mPlatformActionListener != null) {
                    HashMap<String, Object> user = new HashMap<>();
                    user.put("id", mDb.getUserId());
                    user.put("nickname", mDb.getUserName());
                    user.put("icon", mDb.getUserIcon());
                    mPlatformActionListener.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            }
        });
    }

    /** Signs the account out. */
    public void removeAccount(boolean removeCookie) {
        mDb.set(null, null, null);
    }
}
