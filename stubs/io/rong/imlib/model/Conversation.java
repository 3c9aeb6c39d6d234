// Stand-in for RongCloud's io.rong.imlib.model.Conversation: only the conversation types the app
// sends with (one-to-one chats).
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
