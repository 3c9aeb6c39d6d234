/*
 * Event carrying an updated XKMessage, set in the constructor and exposed through a getter with no
 * setter.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.im.bean.XKMessage;

/**
 * 消息更新后的事件通知*/
public class MessageUpdateEvent {

    private XKMessage xkMessage;

    public MessageUpdateEvent(XKMessage xkMessage) {
        this.xkMessage = xkMessage;
    }

    public XKMessage getXkMessage() {
        return xkMessage;
    }
}
