/*
 * Lists the content styles a business message can have, each with a fixed numeric code from 0 to
 * 9. `getMessageStyle` maps a code back to its style.
 */
package com.norverio.xiangkes.im.bean;

public enum XKMessageStyleType {
    //text
    TextMessage(0),

    ImageMessage(1),
    VoiceMessage(2),
    VideoMessage(3),
    LocationMessage(4),

    //name card
    ProfileMessage(5),

    //pay state
    PayMessage(6),

    //other unknown type message
    UnknownMessage(7),

    //cmd message
    CommandMessage(8),

    //extra
    ExtraMessage(9)
    ;

    private int value;
    private XKMessageStyleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the values in order. Code 8 gives `CommandMessage`, while an unmatched code such as 42
     * falls back to `TextMessage`, not `UnknownMessage`.
     */
    public static XKMessageStyleType getMessageStyle(int code) {
        for (XKMessageStyleType type : XKMessageStyleType.values()) {
            if (code == type.getValue()) {
                return type;
            }
        }
        return TextMessage;
    }

}
