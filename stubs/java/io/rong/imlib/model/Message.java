// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.Message). Written from the app's calls only;
// it is not the SDK's code.
package io.rong.imlib.model;

/** A received chat message (none arrives in this stand-in, so none is made). */
public class Message {

    private long mReceivedTime;
    private String mExtra;
    private String mObjectName;
    private MessageContent mContent;

    public long getReceivedTime() {
        return mReceivedTime;
    }

    public String getExtra() {
        return mExtra;
    }

    /** The message type name. */
    public String getObjectName() {
        return mObjectName;
    }

    public MessageContent getContent() {
        return mContent;
    }
}
