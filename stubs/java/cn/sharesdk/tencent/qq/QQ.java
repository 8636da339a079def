// Stand-in for ShareSDK 2.x (cn.sharesdk.tencent.qq.QQ). Written from the app's calls only; it is not the SDK's code.
package cn.sharesdk.tencent.qq;

/** Names the QQ platform for ShareSDK.getPlatform. */
public class QQ {

    public static final String NAME = "QQ";
}
