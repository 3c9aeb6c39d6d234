/*
 * Chooses a handler from the message's business style. Image and voice get their own handlers;
 * text and every other style, such as command or profile, go to `XKTextMessageHandler`.
 */
package com.norverio.xiangkes.im.handler;

import com.norverio.xiangkes.im.bean.XKMessage;

public class XKMessageHandlerFactory {

    public static XKMessageHandler getXkMessageHandler(XKMessage xkMessage) {
        switch (xkMessage.getBusinessStyleTypeEnum()) {
            case ImageMessage:
                return new XKImageMessageHandler(xkMessage);
            case VoiceMessage:
                return new XKVoiceMessageHandler(xkMessage);
            case TextMessage:
                return new XKTextMessageHandler(xkMessage);
            default:
                return new XKTextMessageHandler(xkMessage);
        }
    }

}
