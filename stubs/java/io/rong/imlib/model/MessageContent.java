// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.MessageContent). Written from the app's calls
// only; it is not the SDK's code.
package io.rong.imlib.model;

/** The content of a chat message. */
public abstract class MessageContent {

    private UserInfo mUserInfo;

    /** The sender's info carried in the message, or null. */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
