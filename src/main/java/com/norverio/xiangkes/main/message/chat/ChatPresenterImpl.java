/*
 * Drives a one-to-one chat. It loads this user's messages with one target from the local database
 * in pages of 20 and keeps them in memory oldest first. ChatView is told which positions to
 * insert, change or refresh. Text, image and voice sends go through XKIMManager: a message is
 * appended once it is attached to the database, and its row is updated by message id on success or
 * error. Event bus handlers append incoming messages for this target, copy their download status
 * and pick a long-press dialog. setTargetId comes before any load, and registerEventBus and
 * unRegisterEventBus bracket event delivery.
 */
package com.norverio.xiangkes.main.message.chat;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.MessageLongClickEvent;
import com.norverio.xiangkes.base.eventbus.MessageReceiveEvent;
import com.norverio.xiangkes.base.eventbus.MessageUpdateEvent;
import com.norverio.xiangkes.base.eventbus.UpdateMessageReadStatusEvent;
import com.norverio.xiangkes.im.base.XKIMManager;
import com.norverio.xiangkes.im.base.XKSendMessageCallback;
import com.norverio.xiangkes.im.bean.XKConversation;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.im.bean.XKTextMessage;
import com.norverio.xiangkes.im.handler.HandleReceiveMessageCallback;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatPresenterImpl extends ChatPresenter {

    /**
     * Ordered oldest first. Index 0 is the cursor for older pages, and indices match the positions
     * reported to the view.
     */
    private List<XKMessage> mXkMessageList;

    /**
     * Page size. A page shorter than this means no older messages remain.
     */
    private static final int MSG_SIZE = 20;
    private User mUser;

    /**
     * Whether an older page may still exist; each page query resets it.
     */
    private boolean mShouldLoadPre = true;


    public ChatPresenterImpl() {
        super();
        mXkMessageList = new ArrayList<>();
        // The User row is read once here. Its server id scopes every query and update in this
        // class to the signed-in user's messages.
        mUser = new Select().from(User.class).querySingle();
    }


    @Override
    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }


    @Override
    public void updateAllMessageRead() {
        // Marks every unread conversation message with this target and user as read, then posts
        // UpdateMessageReadStatusEvent so subscribers can react.
        Where<XKMessage> xkMessageUpdate =
                new Update<>(XKMessage.class)
                        .set(Condition.column("readStatus")
                                .eq(XKMessage.XKReadStatus.READ.getValue()))
                        .where(Condition.column("messageType")
                                .eq(XKMessageType.Conversation.getValue()))
                        .and(Condition.column("readStatus")
                                .eq(XKMessage.XKReadStatus.UNREAD.getValue()))
                        .and(Condition.column("targetId").eq(mTargetId))
                        .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        // queryClose executes the update statement and closes the cursor it opens.
        xkMessageUpdate.queryClose();

        EventBusManager.getEventBus().post(new UpdateMessageReadStatusEvent());
    }

    @Override
    public void registerEventBus() {
        EventBusManager.getEventBus().register(this);
    }

    @Override
    public void unRegisterEventBus() {
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    public void getLatestMessageList() {
        // Clearing first makes a second call replace the list instead of appending to it.
        mXkMessageList.clear();

        // Descending order with a limit returns the newest 20 messages. For messages timed 1 to
        // 30, the query returns 30 down to 11, and the reverse below turns that into 11 to 30 for
        // display.
        List<XKMessage> xkMessageList = new Select().from(XKMessage.class)
                .where(Condition.column("targetId").eq(mTargetId))
                .and(Condition.column("messageType").eq(XKMessageType.Conversation.getValue()))
                .and(Condition.column("belongUserId").eq(mUser.getServerId()))
                .orderBy(OrderBy.columns("messageTime").descending())
                .limit(MSG_SIZE)
                .queryList();

        Collections.reverse(xkMessageList);

        // A full page keeps paging on. If exactly 20 messages exist, the next older query returns
        // none and clears the flag then.
        if (xkMessageList.size() < MSG_SIZE) {
            mShouldLoadPre = false;
        } else {
            mShouldLoadPre = true;
        }

        mXkMessageList.addAll(xkMessageList);

        // The view receives the same list object this presenter mutates, then scrolls so the
        // newest message is visible.
        getView().showMessageList(mXkMessageList);

        getView().scrollMessageListToBottom();
    }

    @Override
    public void getPreMessageList() {
        if (mShouldLoadPre && !mXkMessageList.isEmpty()) {
            // Uses the oldest loaded message as the cursor. Deletions can empty the list after a
            // full page was loaded, so emptiness is checked above.
            XKMessage firstMessage = mXkMessageList.get(0);

            // Only messages strictly older than the current oldest are fetched, so a message
            // sharing that exact timestamp is skipped. With the oldest loaded at time 11, this
            // returns up to 20 messages timed below 11.
            List<XKMessage> xkMessageList = new Select().from(XKMessage.class)
                    .where(Condition.column("targetId").eq(mTargetId),
                            Condition.column("messageTime").lessThan(firstMessage.getMessageTime()))
                    .and(Condition.column("messageType").eq(XKMessageType.Conversation.getValue()))
                    .and(Condition.column("belongUserId").eq(mUser.getServerId()))
                    .orderBy(OrderBy.columns("messageTime").descending())
                    .limit(MSG_SIZE)
                    .queryList();

            Collections.reverse(xkMessageList);

            if (xkMessageList.size() < MSG_SIZE) {
                mShouldLoadPre = false;
            } else {
                mShouldLoadPre = true;
            }

            // Older messages are prepended at index 0 and reported with their count. An empty page
            // sends no notification.
            if (!xkMessageList.isEmpty()) {
                mXkMessageList.addAll(0, xkMessageList);
                getView().notifyPreMessageInsert(0, xkMessageList.size());
            }
        }
    }

    @Override
    public void sendTextMessage(String text) {
        // onAttachToDB appends the new message. Success and error only copy the send status onto
        // the listed entry with the same id, so the row shows whatever status XKIMManager set.
        XKIMManager.getInstance().sendTextMessage(Conversation.ConversationType.PRIVATE, mTargetId,
                text, new XKSendMessageCallback() {
                    @Override
                    public void onSendSuccess(XKMessage xkMessage) {
                        updateSendMessageStatus(xkMessage);
                    }

                    @Override
                    public void onAttachToDB(XKMessage xkMessage) {
                        appendMessage(xkMessage);
                    }

                    @Override
                    public void onError(XKMessage xkMessage, String message, int errorCode) {
                        updateSendMessageStatus(xkMessage);
                    }
                });
    }

    @Override
    public void sendImageMessage(String localBigImagePath) {
        // Same flow as a text send: append on database attach, then status updates on success or
        // error.
        XKIMManager.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE,
                mTargetId, localBigImagePath, new XKSendMessageCallback() {
                    @Override
                    public void onSendSuccess(XKMessage xkMessage) {
                        updateSendMessageStatus(xkMessage);
                    }

                    @Override
                    public void onAttachToDB(XKMessage xkMessage) {
                        appendMessage(xkMessage);
                    }

                    @Override
                    public void onError(XKMessage xkMessage, String message, int errorCode) {
                        updateSendMessageStatus(xkMessage);
                    }
                });
    }

    @Override
    public void sendVoiceMessage(String voicePath, int duration) {

        // Same flow as a text send, with the recorded duration passed along with the file path.
        XKIMManager.getInstance().sendVoiceMessage(Conversation.ConversationType.PRIVATE, mTargetId,
                voicePath, duration, new XKSendMessageCallback() {
                    @Override
                    public void onSendSuccess(XKMessage xkMessage) {
                        updateSendMessageStatus(xkMessage);
                    }

                    @Override
                    public void onAttachToDB(XKMessage xkMessage) {
                        appendMessage(xkMessage);
                    }

                    @Override
                    public void onError(XKMessage xkMessage, String message, int errorCode) {
                        updateSendMessageStatus(xkMessage);
                    }
                });
    }

    @Override
    public void resendMessage(XKMessage xkMessage) {

        // The message is already listed, so the database-attach stage updates its status instead
        // of appending a duplicate.
        XKIMManager.getInstance().resendMessage(Conversation.ConversationType.PRIVATE, xkMessage,
                new XKSendMessageCallback() {
                    @Override
                    public void onSendSuccess(XKMessage xkMessage) {
                        updateSendMessageStatus(xkMessage);
                    }

                    @Override
                    public void onAttachToDB(XKMessage xkMessage) {
                        updateSendMessageStatus(xkMessage);
                    }

                    @Override
                    public void onError(XKMessage xkMessage, String message, int errorCode) {
                        updateSendMessageStatus(xkMessage);
                    }
                });

    }

    @Override
    public void receiveMessageAgain(XKMessage xkMessage) {
        // Each stage of the new attempt (saved, downloaded, failed) copies the received status
        // onto the listed entry.
        XKIMManager.getInstance().receiveMessageAgain(xkMessage, new HandleReceiveMessageCallback() {
            @Override
            public void onMessageSaveToDB(XKMessage xkMessage) {
                updateReceiveMessageStatus(xkMessage);
            }

            @Override
            public void onMessageDownloadSuccess(XKMessage xkMessage) {
                updateReceiveMessageStatus(xkMessage);
            }

            @Override
            public void onMessageDownloadFail(XKMessage xkMessage) {
                updateReceiveMessageStatus(xkMessage);
            }
        });
    }

    @Override
    public void deleteMessage(XKMessage xkMessage) {
        // Finds the listed message with the same id; the position stays -1 when none matches.
        int removePosition = -1;
        XKMessage removeMessage = null;
        for (int i = 0; i < mXkMessageList.size(); i++) {
            XKMessage message = mXkMessageList.get(i);
            if (message.getMessageId().equals(xkMessage.getMessageId())) {
                removePosition = i;
                removeMessage = message;
                break;
            }
        }

        // Removing the newest message rewrites the conversation summary. If other messages remain,
        // the one before it becomes the summary; if it was the only message, it is saved itself
        // and the conversation is marked empty. For a list of 5, removing index 4 makes index 3
        // the summary.
        if (removePosition == mXkMessageList.size() - 1) {
            if (mXkMessageList.size() == 1) {
                saveConversation(mXkMessageList.get(removePosition), true);
            } else {
                saveConversation(mXkMessageList.get(removePosition - 1), false);
            }
        }

        if (removePosition != -1 && removeMessage != null) {
            // Deletes the database row, drops the list entry, then refreshes the whole list.
            removeMessage.delete();
            mXkMessageList.remove(removePosition);
            getView().showMessageList(mXkMessageList);
        }

    }

    /**
     * Acts only on conversation-type messages. It looks up the XKConversation row for this target
     * and user and copies the message's id, style, type and time. Content text is set only for
     * text messages, so other styles leave the stored content as it was.
     */
    private void saveConversation(XKMessage xkMessage, boolean isEmptyConversation) {
        if (xkMessage.getMessageType() == XKMessageType.Conversation.getValue()) {
            XKConversation xkConversation =
                    new Select().from(XKConversation.class)
                            .where(Condition.column("targetId").eq(xkMessage.getTargetId()),
                                    Condition.column("belongUserId").eq(mUser.getServerId()))
                            .querySingle();
            xkConversation.setLastMessageId(xkMessage.getMessageId());
            xkConversation.setMessageStyleType(xkMessage.getBusinessStyleType());
            xkConversation.setMessageType(xkMessage.getMessageType());
            xkConversation.setLastTime(xkMessage.getMessageTime());
            xkConversation.setEmptyConversation(isEmptyConversation);
            if (xkMessage.getBusinessStyleTypeEnum().equals(XKMessageStyleType.TextMessage)) {
                xkConversation.setConversationContent(((XKTextMessage) xkMessage.getBusinessContent()).getTextContent());
            }
            xkConversation.save();
        }
    }

    /**
     * Delivered through the event bus while registered. Only messages for this target are handled:
     * they are marked read and saved because they are shown at once, then appended.
     */
    public void onEventMainThread(MessageReceiveEvent messageReceiveEvent) {
        final XKMessage xkMessage = messageReceiveEvent.getXkMessage();
        if (xkMessage.getTargetId().equals(mTargetId)) {
            xkMessage.setXKReadStatus(XKMessage.XKReadStatus.READ);
            xkMessage.save();
            appendMessage(xkMessage);
        }
    }

    /**
     * Applies a received-status change to the matching listed message, but only for this target.
     */
    public void onEventMainThread(MessageUpdateEvent messageReceiveEvent) {
        final XKMessage xkMessage = messageReceiveEvent.getXkMessage();
        if (xkMessage.getTargetId().equals(mTargetId)) {
            updateReceiveMessageStatus(xkMessage);
        }
    }

    /**
     * Text messages get the text long-press dialog; every other style gets the default one.
     */
    public void onEventMainThread(MessageLongClickEvent messageLongClickEvent) {
        switch (messageLongClickEvent.getXkMessage().getBusinessStyleTypeEnum()) {
            case TextMessage:
                getView().showTextMessageLongClickDialog(messageLongClickEvent.getXkMessage());
                break;
            default:
                getView().showDefaultMessageLongClickDialog(messageLongClickEvent.getXkMessage());
                break;
        }
    }

    /**
     * Adds at the end, notifies that last index and scrolls so the new message is visible.
     */
    private void appendMessage(XKMessage xkMessage) {
        mXkMessageList.add(xkMessage);
        getView().notifyNewMessageInsert(mXkMessageList.size() - 1);
        getView().scrollMessageListToBottom();
    }

    /**
     * Copies the status onto the listed instance the adapter renders, stopping at the first id
     * match. If no entry matches, nothing changes.
     */
    private void updateSendMessageStatus(XKMessage xkMessage) {
        for (int i = 0; i < mXkMessageList.size(); i++) {
            XKMessage message = mXkMessageList.get(i);
            if (message.getMessageId().equals(xkMessage.getMessageId())) {
                message.setXKSendStatus(xkMessage.getXKSendStatus());
                getView().notifyMessageChange(i);
                break;
            }
        }
    }

    /**
     * Same id lookup as updateSendMessageStatus, but copies the received status.
     */
    private void updateReceiveMessageStatus(XKMessage xkMessage) {
        for (int i = 0; i < mXkMessageList.size(); i++) {
            XKMessage message = mXkMessageList.get(i);
            if (message.getMessageId().equals(xkMessage.getMessageId())) {
                message.setXKReceivedStatus(xkMessage.getXKReceivedStatus());
                getView().notifyMessageChange(i);
                break;
            }
        }
    }

}
