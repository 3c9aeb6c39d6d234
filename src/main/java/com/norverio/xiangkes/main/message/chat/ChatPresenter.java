/*
 * Presenter contract for the chat screen. It binds to ChatView and leaves loading, sending,
 * resending, re-receiving, deleting and event registration to subclasses. They share the
 * conversation's target id in mTargetId, which setTargetId must fill before any query, send or
 * event check reads it.
 */
package com.norverio.xiangkes.main.message.chat;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;
import com.norverio.xiangkes.im.bean.XKMessage;

public abstract class ChatPresenter extends MvpBasePresenter<ChatView> {

    @Override
    public Class getViewInterfaceClass() {
        return ChatView.class;
    }


    /**
     * Compared against each message's target id to filter queries and incoming events.
     */
    protected String mTargetId;

    public abstract void setTargetId(String targetId);

    public abstract void updateAllMessageRead();

    public abstract void registerEventBus();

    public abstract void unRegisterEventBus();

    public abstract void getLatestMessageList();

    public abstract void getPreMessageList();

    public abstract void sendTextMessage(String text);

    public abstract void sendImageMessage(String localBigImagePath);

    public abstract void sendVoiceMessage(String voicePath, int duration);

    public abstract void resendMessage(XKMessage xkMessage);

    public abstract void receiveMessageAgain(XKMessage xkMessage);

    public abstract void deleteMessage(XKMessage xkMessage);


}
