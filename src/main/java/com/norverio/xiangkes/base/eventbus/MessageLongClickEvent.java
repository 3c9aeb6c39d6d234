/*
 * Event carrying the long-pressed XKMessage, set in the constructor and exposed through a getter
 * with no setter.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.im.bean.XKMessage;

/**
 * 消息长按后的事件通知*/
public class MessageLongClickEvent {

    private XKMessage xkMessage;

    public MessageLongClickEvent(XKMessage xkMessage) {
        this.xkMessage = xkMessage;
    }

    public XKMessage getXkMessage() {
        return xkMessage;
    }
}
