// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.PlatformActionListener). Written from the app's
// calls only; it is not the SDK's code.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The outcome of a Platform action (sign-in, user info). */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
