// Stand-in for ShareSDK 2.x (cn.sharesdk.sina.weibo.SinaWeibo). Written from the app's calls only; it is not the SDK's code.
package cn.sharesdk.sina.weibo;

/** Names the SinaWeibo platform for ShareSDK.getPlatform. */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
