// Stand-in for ShareSDK 2.x (cn.sharesdk.wechat.friends.Wechat). Written from the app's calls only; it is not the SDK's code.
package cn.sharesdk.wechat.friends;

/** Names the Wechat platform for ShareSDK.getPlatform. */
public class Wechat {

    public static final String NAME = "Wechat";
}
