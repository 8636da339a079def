// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.Conversation). Written from the app's calls
// only; it is not the SDK's code.
package io.rong.imlib.model;

/** A chat conversation. */
public class Conversation {

    public enum ConversationType {
        GROUP("group");

        private final String mName;

        ConversationType(String name) {
            mName = name;
        }

        /** The name used in conversation URIs, e.g. "group". */
        public String getName() {
            return mName;
        }
    }
}
