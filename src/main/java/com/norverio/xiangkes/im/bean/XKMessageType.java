/*
 * Lists the message categories with their wire codes; 99 and 100 are not contiguous with 0 to 3.
 * `getConversationType` maps a code back and returns `System` for any unmatched code, such as 5.
 */
package com.norverio.xiangkes.im.bean;

public enum XKMessageType {
    System(0),
    Information(1),
    Show(2),
    Requirement(3),
    CmdMessage(99),
    Conversation(100),
    ;

    private int value = 1;

    private XKMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static XKMessageType getConversationType(int code) {
        for (XKMessageType type : XKMessageType.values()) {
            if (code == type.getValue()) {
                return type;
            }
        }
        return System;
    }
}
