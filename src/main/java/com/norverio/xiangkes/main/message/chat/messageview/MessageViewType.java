/*
 * Lists six content-view kinds, one for each pair of direction and content type, each with an int
 * code. getType(XKMessage) picks the kind for a message, getType(int) turns a code back into a
 * kind, and getCount gives the number of kinds.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import com.norverio.xiangkes.im.bean.XKMessage;

public enum MessageViewType {
    SEND_TEXT(0),
    RECEIVE_TEXT(1),
    SEND_IMAGE(2),
    RECEIVE_IMAGE(3),
    SEND_VOICE(4),
    RECEIVE_VOICE(5);

    private int value;

    MessageViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Linear search over the codes; an unknown code falls back to SEND_TEXT. Example: 3 gives
     * RECEIVE_IMAGE, and 9 gives SEND_TEXT.
     */
    public static MessageViewType getType(int type) {
        MessageViewType[] types = values();
        for (MessageViewType t : types) {
            if (t.getValue() == type) {
                return t;
            }
        }
        return SEND_TEXT;
    }

    public static MessageViewType getType(XKMessage xkMessage) {
        switch (xkMessage.getXKMessageDirction()) {
            case SEND:
                switch (xkMessage.getBusinessStyleTypeEnum()) {
                    case TextMessage:
                        return SEND_TEXT;
                    case VoiceMessage:
                        return SEND_VOICE;
                    case ImageMessage:
                        return SEND_IMAGE;
                }
                // A content type not listed breaks out to the RECEIVE_TEXT fallback below, even
                // for a sent message.
                break;

            case RECEIVE:
                switch (xkMessage.getBusinessStyleTypeEnum()) {
                    case TextMessage:
                        return RECEIVE_TEXT;
                    case ImageMessage:
                        return RECEIVE_IMAGE;
                    case VoiceMessage:
                        return RECEIVE_VOICE;
                }
                break;
        }
        return RECEIVE_TEXT;
    }

    public static int getCount() {
        return values().length;
    }
}
