/*
 * Screen side of the chat presenter: showing the full list, position-level insert, change and
 * remove notifications, scrolling to the newest message, and long-press dialogs for text and other
 * messages.
 */
package com.norverio.xiangkes.main.message.chat;

import com.norverio.xiangkes.base.mvp.MvpView;
import com.norverio.xiangkes.im.bean.XKMessage;

import java.util.List;

public interface ChatView extends MvpView {

    void showMessageList(List<XKMessage> xkMessageList);

    void notifyMessageChange(int position);

    void notifyMessageRemove(int position);

    void notifyNewMessageInsert(int position);

    void notifyPreMessageInsert(int firstPosition, int insertSize);

    void scrollMessageListToBottom();

    void showTextMessageLongClickDialog(XKMessage xkMessage);

    void showDefaultMessageLongClickDialog(XKMessage xkMessage);

}
