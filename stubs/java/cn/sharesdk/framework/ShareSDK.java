// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.ShareSDK). Written from the app's calls only; it is
// not the SDK's code. There are no share or sign-in services here: each platform signs in a local
// account (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Entry point: gives the Platform object of a platform name (one object per name). */
public class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    /** Nothing to set up in this stand-in. */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = new Platform(name, sPlatforms.size() + 1);
            sPlatforms.put(name, platform);
        }
        return platform;
    }
}
