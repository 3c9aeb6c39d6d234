/*
 * Event carrying a received XKMessage, set in the constructor and exposed through a getter with no
 * setter.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.im.bean.XKMessage;

/**
 * 消息收到后的事件通知*/
public class MessageReceiveEvent {

    private XKMessage xkMessage;

    public MessageReceiveEvent(XKMessage xkMessage) {
        this.xkMessage = xkMessage;
    }

    public XKMessage getXkMessage() {
        return xkMessage;
    }
}
