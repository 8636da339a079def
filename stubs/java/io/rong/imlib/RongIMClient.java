// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.RongIMClient). Written from the app's calls only; it
// is not the SDK's code.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/** The IM client's callback types. */
public class RongIMClient {

    /** The outcome of RongIM.connect. */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        /** userId: the id the token signs in as. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Why a call failed. */
    public enum ErrorCode {
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages are still to come; true if handled. */
        boolean onReceived(Message message, int left);
    }
}
