/*
 * Handles messages that need no upload or download. Send wraps the message fields into an
 * `XKMessageContent` and reports it synchronously. Receive marks the message downloaded, saves it
 * and reports the save.
 */
package com.norverio.xiangkes.im.handler;

import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageContent;

import io.rong.imlib.RongIMClient;

public class XKTextMessageHandler extends XKMessageHandler{

    public XKTextMessageHandler(XKMessage xkMessage) {
        super(xkMessage);
    }

    @Override
    public void handleSendMessage(final HandleSendMessageCallback handleMessageCallback) {
        // With no RongIMClient instance, sending fails with code 0. The callback is called without
        // a null check here, so callers must pass one.
        if (RongIMClient.getInstance() == null) {
            handleMessageCallback.onHandleFail(0, "融云实例为空");
            XKLog.error("message", "发送文本消息，融云实例为空");
        } else {

            // Each setter serializes its argument at call time, so the content reflects the
            // message as it is now.
            XKMessageContent xkMessageContent = new XKMessageContent();
            xkMessageContent.setBusiness(xkMessage.getBusinessContent());
            xkMessageContent.setSender(xkMessage.getSenderPerson());
            xkMessageContent.setTarget(xkMessage.getTargetPerson());
            xkMessageContent.setMessageType(xkMessage.getMessageType());
            xkMessageContent.setMessageId(xkMessage.getMessageId());

            handleMessageCallback.onHandleSuccess(xkMessageContent);
        }
    }

    @Override
    public void handleReceiveMessage(HandleReceiveMessageCallback handleReceiveMessageCallback) {
        // The status is set before `save` so the stored record already shows the message as
        // downloaded. Only `onMessageSaveToDB` is called; there is no download callback for text.
        xkMessage.setXKReceivedStatus(XKMessage.XKReceivedStatus.DOWNLOADED);
        xkMessage.save();
        handleReceiveMessageCallback.onMessageSaveToDB(xkMessage);
    }
}
