// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongIM). Written from the app's calls only; it is
// not the SDK's code. There is no chat server here: connecting succeeds locally and no message ever
// arrives.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** Entry point of the IM kit. */
public class RongIM {

    /** Nothing to set up in this stand-in. */
    public static void init(Context context) {
    }

    /**
     * Connects with token. Answers later on the main thread: onSuccess with the token as the user id,
     * or onTokenIncorrect for an empty token.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.length() == 0) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    private static UserInfoProvider sUserInfoProvider;

    /**
     * Gives the names and portraits shown for user ids. It is kept, as the kit keeps it; no chat users
     * are shown here, so it is never asked.
     */
    public static void setUserInfoProvider(UserInfoProvider userInfoProvider, boolean isCacheUserInfo) {
        sUserInfoProvider = userInfoProvider;
    }

    /** For incoming messages; none arrive here, so it is never called. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
