/*
 * Turns a JSON business-message string into its concrete message object in two Gson passes. The
 * first pass parses into the base XKBusinessMessage only to read its style; the second parses the
 * same string again into the class that style maps to. XKMessageStyleType.getMessageStyle converts
 * the style value to an enum, text, voice and image styles get their own classes, and any other
 * style falls back to the text class. One eagerly created, stateless instance is shared through
 * getInstance.
 */
package com.norverio.xiangkes.im.base;

import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.im.bean.XKBusinessMessage;
import com.norverio.xiangkes.im.bean.XKImageMessage;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKTextMessage;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;

/**
 * Builds business messages from their JSON content.
 */
public class XKBusinessMessageFactory {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static XKBusinessMessageFactory sFactory = new XKBusinessMessageFactory();

    public static XKBusinessMessageFactory getInstance(){
        return sFactory;
    }

    public XKBusinessMessage getBusinessMessage(String businessContent){
        /*
           In order to fetch business message style, must first get messageStyle property to judging specific business message style
         */
        XKBusinessMessage xkBusinessMessage = GsonInstance.getGson().fromJson(businessContent, XKBusinessMessage.class);
        XKBusinessMessage actualMessage = null;
        /*
           judging, get the businessMessage of assigned message type.
         */
        XKMessageStyleType messageType = XKMessageStyleType.getMessageStyle(xkBusinessMessage.getStyle());
        // Example: content whose style maps to VoiceMessage is parsed a second time as an
        // XKVoiceMessage. An unrecognized style yields an XKTextMessage.
        switch (messageType){
            case TextMessage:
                actualMessage = getTextMessage(businessContent);
                break;

            case VoiceMessage:
                actualMessage = getVoiceMessage(businessContent);
                break;

            case ImageMessage:
                actualMessage = getImageMessage(businessContent);
                break;

            default:
                actualMessage = getTextMessage(businessContent);
        }

        return actualMessage;
    }
    /**
     * Each helper parses the full original string again with the shared Gson instance.
     */
    private XKImageMessage getImageMessage(String jsonString){
        XKImageMessage xkImageMessage = GsonInstance.getGson().fromJson(jsonString, XKImageMessage.class);
        return xkImageMessage;
    }

    private XKVoiceMessage getVoiceMessage(String jsonString){
        XKVoiceMessage xkVoiceMessage = GsonInstance.getGson().fromJson(jsonString, XKVoiceMessage.class);
        return xkVoiceMessage;
    }

    private XKTextMessage getTextMessage(String jsonString){
        XKTextMessage xkTextMessage = GsonInstance.getGson().fromJson(jsonString, XKTextMessage.class);
        return xkTextMessage;
    }
}
