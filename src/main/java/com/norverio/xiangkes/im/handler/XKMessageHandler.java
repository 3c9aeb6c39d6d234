/*
 * Base for the per-style handlers. It holds the message being processed; subclasses implement send
 * preparation and receive processing and report through the callbacks.
 */
package com.norverio.xiangkes.im.handler;

import com.norverio.xiangkes.im.bean.XKMessage;

public abstract class XKMessageHandler {

    protected XKMessage xkMessage;

    public XKMessageHandler(XKMessage xkMessage){
        this.xkMessage = xkMessage;
    }

    public abstract void handleSendMessage(HandleSendMessageCallback handleMessageCallback);

    public abstract void handleReceiveMessage(HandleReceiveMessageCallback handleMessageCallback);

}
