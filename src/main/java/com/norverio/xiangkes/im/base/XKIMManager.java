/*
 * Keeps the app's stored chat data in step with RongIMClient, as a single instance created by init
 * and read through getInstance. connect uses the token saved in preferences. Each send builds an
 * XKMessage, updates the conversation summary, saves the message row, lets a per-message handler
 * turn it into MessageContent and then sends it, writing the outcome back to the row. Incoming
 * XKMessageContent becomes saved rows and conversation summaries, then EventBus events, while
 * connection changes become UpdateConnectStateEvent posts. Stored rows are owned by the local User
 * row's server id, so a User row must exist before any send or receive.
 */
package com.norverio.xiangkes.im.base;

import android.content.Context;
import com.norverio.xiangkes.base.network.XKUrl;
import android.content.Intent;
import android.os.Handler;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.MessageReceiveEvent;
import com.norverio.xiangkes.base.eventbus.MessageUpdateEvent;
import com.norverio.xiangkes.base.eventbus.UpdateConnectStateEvent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKConversation;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessage.XKSentStatus;
import com.norverio.xiangkes.im.bean.XKMessageContent;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.im.bean.XKTextMessage;
import com.norverio.xiangkes.im.handler.HandleReceiveMessageCallback;
import com.norverio.xiangkes.im.handler.HandleSendMessageCallback;
import com.norverio.xiangkes.im.handler.XKMessageHandler;
import com.norverio.xiangkes.im.handler.XKMessageHandlerFactory;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Calendar;
import java.util.List;

public class XKIMManager {
    /**
     * Null until init runs; getInstance throws while it is null.
     */
    private static XKIMManager sXKIMManager;
    /**
     * Chat target set through setCurrentChatId; together with the top activity name it decides
     * whether an incoming message is shown as a notification.
     */
    private String mCurrentChatId;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, so the
     * Runnables posted from the client callbacks run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept for the singleton's lifetime and used to start ForceQuitActivity from outside an
     * activity, which is why those intents carry FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    private NotificationHelper mNotificationHelper;

    private XKIMManager(Context context) {
        this.mContext = context;
        VoicePlayer.init(mContext);
        mNotificationHelper = new NotificationHelper();
        mNotificationHelper.init(mContext);

        // Listeners are set only here, and the constructor runs once, so this class sets each
        // listener a single time.
        RongIMClient.getInstance().setOnReceiveMessageListener(new XKMessageReceiveListener());

        RongIMClient.getInstance().setConnectionStatusListener(new MyConnectionStatusListener());
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first context passed is the one kept.
        if (sXKIMManager == null) {
            sXKIMManager = new XKIMManager(context);
        }
    }

    public static XKIMManager getInstance() {
        if (sXKIMManager == null) {
            throw new RuntimeException("have you call init before?");
        }
        return sXKIMManager;
    }

    public void setCurrentChatId(String currentChatId) {
        this.mCurrentChatId = currentChatId;
    }

    public void connect(XKConnectCallback connectCallback) {
        // The token is read again on every connect, so a token stored after a login takes effect
        // on the next call.
        String token = SharedPreferencesManager.getInstance().getIMToken();

        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                if (connectCallback != null) {
                    connectCallback.onTokenError();
                }
            }

            /**
             * 连接融云成功
             *
             * @param userid
             *            当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                // Success is reported to the caller before the custom content type is registered
                // below.
                if (connectCallback != null) {
                    connectCallback.onConnectSuccess();
                }
                try {
                    // Registration happens after each successful connect; if the annotation is
                    // missing the stack trace is printed and the caller has already been told the
                    // connection succeeded.
                    RongIMClient.registerMessageType(XKMessageContent.class);
                } catch (AnnotationNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XKLog.error("im connect error: " + errorCode);
                if (connectCallback != null) {
                    connectCallback.onError(errorCode);
                }
            }
        });
    }

    public void sendTextMessage(final Conversation.ConversationType type, final String targetId,
                                final String textContent, final XKSendMessageCallback xkSendMessageCallback) {
        // The summary is saved before the message row, so the conversation list reflects the new
        // message even when handling or sending later fails.
        final XKMessage xkMessage = XKMessageFactory.getInstance().getSendTextMessage(targetId, textContent);
        saveSendConversation(xkMessage);
        sendMessage(type, targetId, xkMessage, xkSendMessageCallback);
    }

    public void sendImageMessage(final Conversation.ConversationType type, final String targetId,
                                 final String localFilePath, final XKSendMessageCallback xkSendMessageCallback) {
        final XKMessage xkMessage = XKMessageFactory.getInstance().getSendImageMessage(targetId, localFilePath);
        saveSendConversation(xkMessage);
        sendMessage(type, targetId, xkMessage, xkSendMessageCallback);
    }

    public void sendVoiceMessage(final Conversation.ConversationType type, final String targetId,
                                 final String localFilePath, final int duration,
                                 final XKSendMessageCallback xkSendMessageCallback) {
        final XKMessage xkMessage = XKMessageFactory.getInstance().getSendVoiceMessage(targetId, localFilePath, duration);
        saveSendConversation(xkMessage);
        sendMessage(type, targetId, xkMessage, xkSendMessageCallback);
    }

    /**
     * Reuses the existing row rather than building a new one, and skips saveSendConversation, so
     * the conversation summary keeps its old last time and content.
     */
    public void resendMessage(final Conversation.ConversationType type, final XKMessage xkMessage, XKSendMessageCallback xkSendMessageCallback) {
        // SENDING and a fresh timestamp are set here, but they are only persisted by the save
        // inside sendMessage.
        xkMessage.setXKSendStatus(XKSentStatus.SENDING);
        xkMessage.setMessageTime(Calendar.getInstance().getTimeInMillis());
        sendMessage(type, xkMessage.getTargetId(), xkMessage, xkSendMessageCallback);
    }

    private User getUser() {
        // Takes the first User row; every caller dereferences the result at once, so a stored User
        // is a precondition for sending and receiving.
        User user = new Select().from(User.class).querySingle();
        return user;
    }

    private void sendMessage(final Conversation.ConversationType type, final String targetId,
                             final XKMessage xkMessage, final XKSendMessageCallback xkSendMessageCallback) {

        // Runs before the new message is saved, so the list holds only earlier one-to-one messages
        // with this target for the current user.
        List<XKMessage> xkMessageList = new Select().from(XKMessage.class)
                .where(Condition.column("targetId").eq(targetId))
                .and(Condition.column("messageType").eq(XKMessageType.Conversation.getValue()))
                .and(Condition.column("belongUserId").eq(getUser().getServerId()))
                .queryList();

        // Example: three rows all received from the target and none sent by the user gives true
        // and the history request goes out; once this message is saved, the next send finds an own
        // message and gives false.
        final boolean shouldSend = shouldSendRequest(xkMessageList, targetId);

        if (shouldSend) {
            setImHistoryUser(targetId);
        }

        // Saved before the handler runs so onAttachToDB receives a stored row the caller can show
        // while sending is still pending.
        xkMessage.save();
        if (xkSendMessageCallback != null) {
            xkSendMessageCallback.onAttachToDB(xkMessage);
        }
        // The handler is picked from the message itself, and its callback decides between sending,
        // failing or reporting progress.
        final XKMessageHandler xkMessageHandler = XKMessageHandlerFactory.getXkMessageHandler(xkMessage);
        xkMessageHandler.handleSendMessage(new HandleSendMessageCallback() {
            @Override
            public void onHandleSuccess(MessageContent messageContent) {
                XKLog.error("消息处理成功，即将用于发送");
                // The connection is checked only once handling has finished, right before the
                // client send.
                if (canSendMessage()) {
                    RongIMClient.getInstance().sendMessage(type, targetId,
                            messageContent, null, null,
                            new RongIMClient.SendMessageCallback() {

                                @Override
                                public void onError(Integer msgId,
                                                    RongIMClient.ErrorCode errorCode) {
                                    XKLog.error("message", "消息发送失败 " + msgId + " error code: " +
                                            errorCode.getMessage() + " " + errorCode.getValue());
                                    // Status is persisted before the caller's callback runs, so a
                                    // listener reading the row sees FAILED.
                                    xkMessage.setXKSendStatus(XKSentStatus.FAILED);
                                    xkMessage.save();
                                    if (xkSendMessageCallback != null) {
                                        xkSendMessageCallback.onError(xkMessage, "消息发送失败", msgId);
                                    }
                                }

                                @Override
                                public void onSuccess(Integer msgId) {
                                    XKLog.error("消息发送成功");
                                    xkMessage.setXKSendStatus(XKSentStatus.SENT);
                                    xkMessage.save();
                                    if (xkSendMessageCallback != null) {
                                        xkSendMessageCallback.onSendSuccess(xkMessage);
                                    }
                                }
                            }, null);
                } else {
                    // Same failure path as a client error but with code 0, which lets callers tell
                    // a not-connected refusal from a client error id.
                    xkMessage.setXKSendStatus(XKSentStatus.FAILED);
                    xkMessage.save();
                    if (xkSendMessageCallback != null) {
                        xkSendMessageCallback.onError(xkMessage, "当前情况不能发送", 0);
                    }
                    XKLog.error("message", "消息发送失败 当前情况不能发送 imclient is null "
                            + (RongIMClient.getInstance() == null));
                }
            }

            @Override
            public void onHandleFail(int status, String msg) {
                XKLog.error("消息处理失败，调用者要进行处理");
                // The handler's own status and text are handed on to the caller unchanged.
                xkMessage.setXKSendStatus(XKSentStatus.FAILED);
                xkMessage.save();
                if (xkSendMessageCallback != null) {
                    xkSendMessageCallback.onError(xkMessage, msg, status);
                }
            }

            // Progress is dropped; callers of the send methods receive no progress updates.
            @Override
            public void onHandleProgress(int progress) {

            }
        });
    }

    /**
     * Returns true when the list is empty or when no row's sender id equals the current user's
     * server id; the User row is read again on each loop pass.
     */
    private boolean shouldSendRequest(List<XKMessage> xkMessageList, String targetId) {
        boolean shouldSendRequest = true;
        if (!xkMessageList.isEmpty()) {
            for (XKMessage message : xkMessageList) {
                if (message.getSenderId().equals(getUser().getServerId())) {
                    shouldSendRequest = false;
                    break;
                }
            }
        }
        return shouldSendRequest;
    }

    /**
     * Both response callbacks are empty; since the outgoing row is saved right after this call,
     * later sends to the same target find an own message and do not issue this request again.
     */
    private void setImHistoryUser(String targetId) {
        XKRequest xkRequest =
                new XKRequest.XKRequestBuilder()
                        .setUrl(XKUrl.SET_IM_HISTORY_USER)
                        .setXkNetworkMethod(XKNetworkMethod.POST)
                        .addBody("userUid", targetId)
                        .addBody("remove", false)
                        .setNeedUserData(true)
                        .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

            }

            @Override
            public void onError(XKResponse xkResponse) {

            }
        });
    }

    /**
     * Both conditions are needed: a client instance must exist and must report CONNECTED.
     */
    private boolean canSendMessage() {
        return RongIMClient.getInstance() != null &&
                RongIMClient.getInstance().getCurrentConnectionStatus() ==
                        RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /**
     * Repeats the receive handling for a message already built, such as after a failed download;
     * DOWNLOADING is set on the object but not saved here.
     */
    public void receiveMessageAgain(XKMessage xkMessage, final HandleReceiveMessageCallback handleReceiveMessageCallback) {
        xkMessage.setXKReceivedStatus(XKMessage.XKReceivedStatus.DOWNLOADING);
        XKMessageHandler xkMessageHandler = XKMessageHandlerFactory.getXkMessageHandler(xkMessage);
        xkMessageHandler.handleReceiveMessage(handleReceiveMessageCallback);
    }

    /**
     * Mirrors saveSendConversation, but the title and target person come from the sender, since
     * for an incoming message the other side is the sender.
     */
    private void saveReceiveConversation(XKMessage xkMessage) {
        // Command and other non-conversation messages leave the summary table unchanged.
        if (xkMessage.getMessageType() == XKMessageType.Conversation.getValue()) {
            XKConversation xkConversation = new Select()
                    .from(XKConversation.class)
                    .where(Condition.column("targetId").eq(xkMessage.getTargetId()),
                            Condition.column("belongUserId").eq(getUser().getServerId()))
                    .querySingle();

            // The lookup is keyed on target id plus owner, so each user has at most one summary
            // per target as long as only these methods create rows.
            if (xkConversation == null) {
                xkConversation = new XKConversation();
                xkConversation.setTargetId(xkMessage.getTargetId());
            }

            xkConversation.setConversationTitle(xkMessage.getSenderPerson().getName());
            xkConversation.setTargetPerson(xkMessage.getSenderPerson());
            xkConversation.setLastMessageId(xkMessage.getMessageId());
            xkConversation.setMessageStyleType(xkMessage.getBusinessStyleType());
            xkConversation.setMessageType(xkMessage.getMessageType());
            xkConversation.setLastTime(xkMessage.getMessageTime());
            xkConversation.setBelongUserId(getUser().getServerId());
            xkConversation.setEmptyConversation(false);
            // Only text messages replace the preview text; for images or voice the previous
            // preview stays while the time and style change.
            if (xkMessage.getBusinessStyleTypeEnum().equals(XKMessageStyleType.TextMessage)) {
                xkConversation.setConversationContent(((XKTextMessage) xkMessage.getBusinessContent()).getTextContent());
            }
            xkConversation.save();
        }
    }

    /**
     * Updates or creates the conversation summary for an outgoing one-to-one message; other
     * message types leave the table unchanged. The lookup is restricted to the current user's
     * conversations, as for incoming messages.
     */
    private void saveSendConversation(XKMessage xkMessage) {
        if (xkMessage.getMessageType() == XKMessageType.Conversation.getValue()) {
            XKConversation xkConversation = new Select()
                    .from(XKConversation.class)
                    .where(Condition.column("targetId").eq(xkMessage.getTargetId()),
                            Condition.column("belongUserId").eq(getUser().getServerId()))
                    .querySingle();

            if (xkConversation == null) {
                xkConversation = new XKConversation();
                xkConversation.setTargetId(xkMessage.getTargetId());
            }

            // Here the title comes from the target person, because for an outgoing message the
            // other side is the target.
            xkConversation.setConversationTitle(xkMessage.getTargetPerson().getName());
            xkConversation.setTargetPerson(xkMessage.getTargetPerson());
            xkConversation.setLastMessageId(xkMessage.getMessageId());
            xkConversation.setMessageStyleType(xkMessage.getBusinessStyleType());
            xkConversation.setMessageType(xkMessage.getMessageType());
            xkConversation.setLastTime(xkMessage.getMessageTime());
            xkConversation.setEmptyConversation(false);
            xkConversation.setBelongUserId(getUser().getServerId());
            // As in the receive path, non-text messages keep the earlier preview text.
            if (xkMessage.getBusinessStyleTypeEnum().equals(XKMessageStyleType.TextMessage)) {
                xkConversation.setConversationContent(((XKTextMessage) xkMessage.getBusinessContent()).getTextContent());
            }
            xkConversation.save();
        }
    }

    //--------------------------------------------MessageReceiveListener--------------------------------------
    private class XKMessageReceiveListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int i) {
            // Content of any other type is neither stored nor published, and the method still
            // returns false.
            if (message.getContent() instanceof XKMessageContent) {

                // Conversion happens before the type check because the message type is read from
                // the converted object.
                final XKMessage xkMessage = getXKMessageFromRongMessage(message);

                //如果是指令消息，则在此进行处理
                if (xkMessage.getMessageType() == XKMessageType.CmdMessage.getValue()) {
                    switch (XKBusinessMessageType.getBusinessMessageType(xkMessage.getBusinessDetailType())) {
                        case ForceQuit:
                            // The activity start is posted through mHandler so it runs on the
                            // thread that built the manager instead of the client's callback
                            // thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, ForceQuitActivity.class);
                                    intent.putExtra("style", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    // Returns early so command messages never create conversation summaries or
                    // notifications.
                    return false;
                }
                XKMessageHandler xkMessageHandler = XKMessageHandlerFactory.getXkMessageHandler(xkMessage);
                xkMessageHandler.handleReceiveMessage(new HandleReceiveMessageCallback() {
                    @Override
                    public void onMessageSaveToDB(XKMessage xkMessage) {
                        XKLog.error("消息存储到数据库中");
                        // The summary is saved before the mute check, and an existing row keeps
                        // its notification flag, so isNotificationDisable sees the user's setting.
                        saveReceiveConversation(xkMessage);
                        // A notification is shown only for one-to-one messages whose chat is not
                        // open and whose conversation is not muted; a target with no summary row
                        // counts as not muted.
                        if (xkMessage.getMessageType() == XKMessageType.Conversation.getValue()
                                && !isCurrentChat(xkMessage.getTargetId()) && !isNotificationDisable(xkMessage.getTargetId())) {
                            mNotificationHelper.onNewMsg(xkMessage);
                        }
                        //发送消息进行通知
                        final MessageReceiveEvent messageReceiveEvent = new MessageReceiveEvent(xkMessage);
                        // Posted after the summary save, so subscribers that reload the
                        // conversation list see the new last message.
                        EventBusManager.getEventBus().post(messageReceiveEvent);
                    }

                    @Override
                    public void onMessageDownloadSuccess(XKMessage xkMessage) {
                        // Success and failure of a download both post the same MessageUpdateEvent,
                        // so subscribers have to read the message's state to tell them apart.
                        XKLog.error("消息存储到数据库中");
                        //发送消息进行通知
                        final MessageUpdateEvent messageUpdateEvent = new MessageUpdateEvent(xkMessage);
                        EventBusManager.getEventBus().post(messageUpdateEvent);
                    }

                    @Override
                    public void onMessageDownloadFail(XKMessage xkMessage) {
                        //发送消息进行通知
                        XKLog.error("消息下载失败");
                        final MessageUpdateEvent messageUpdateEvent = new MessageUpdateEvent(xkMessage);
                        EventBusManager.getEventBus().post(messageUpdateEvent);
                    }
                });
            }
            return false;
        }
    }

    //-------------------------------------------connect state----------------------------------------
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            // Connection statuses without a case here post no event and cause no action.
            switch (connectionStatus) {

                case CONNECTED://连接成功。
                    XKLog.error("message", "连接状态发生改变 连接成功");
                    // The text passed with each event is the status label for subscribers to show;
                    // the status value itself is passed as well.
                    UpdateConnectStateEvent updateConnectStateEvent = new UpdateConnectStateEvent(connectionStatus, "连接成功");
                    EventBusManager.getEventBus().post(updateConnectStateEvent);
                    break;
                case DISCONNECTED://断开连接
                    XKLog.error("message", "连接状态发生改变 断开连接");
                    UpdateConnectStateEvent updateDisConnectStateEvent = new UpdateConnectStateEvent(connectionStatus, "断开连接");
                    EventBusManager.getEventBus().post(updateDisConnectStateEvent);
                    break;
                case CONNECTING://连接中
                    XKLog.error("message", "连接状态发生改变 连接中");
                    UpdateConnectStateEvent updateConnectingEvent = new UpdateConnectStateEvent(connectionStatus, "连接中...");
                    EventBusManager.getEventBus().post(updateConnectingEvent);
                    break;
                case NETWORK_UNAVAILABLE://网络不可用
                    XKLog.error("message", "连接状态发生改变 网络不可用");
                    UpdateConnectStateEvent updateNetErrorEvent = new UpdateConnectStateEvent(connectionStatus, "网络不可用");
                    EventBusManager.getEventBus().post(updateNetErrorEvent);
                    break;
                // Being logged in elsewhere posts no state event; it opens the same
                // ForceQuitActivity, with the same extra, as the ForceQuit command.
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户在其他设备上登录
                    XKLog.error("message", "连接状态发生改变 用户在其他设备上登录");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ForceQuitActivity.class);
                            intent.putExtra("style", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                    break;

            }
        }
    }

    /**
     * Merges envelope fields from the client Message (target, sender id, extra, direction,
     * statuses, sent time) with fields carried in the custom content (people, business body,
     * message type, message id).
     */
    private XKMessage getXKMessageFromRongMessage(Message message) {
        XKMessageContent xkMessageContent = (XKMessageContent) message.getContent();
        XKMessage xkMessage = new XKMessage();
        //set userid
        xkMessage.setBelongUserId(getUser().getServerId());
        //set target id
        xkMessage.setTargetId(message.getTargetId());
        //set target person
        xkMessage.setTargetPerson(xkMessageContent.getTarget());
        //set sender id
        xkMessage.setSenderId(message.getSenderUserId());
        //sender person
        xkMessage.setSenderPerson(xkMessageContent.getSender());
        //business content
        xkMessage.setBusinessContent(xkMessageContent.getBusiness());
        //message type
        xkMessage.setMessageType(xkMessageContent.getMessageType());
        //message id
        xkMessage.setMessageId(xkMessageContent.getMessageId());
        //extra content
        xkMessage.setExtraContent(message.getExtra());
        //message direction
        xkMessage.setMessageDirection(message.getMessageDirection().getValue());
        //receive status
        xkMessage.setReceiveStatus(message.getReceivedStatus().getFlag());
        //message send time
        xkMessage.setMessageTime(message.getSentTime());
        //send status
        xkMessage.setSendStatus(message.getSentStatus().getValue());
        return xkMessage;
    }

    private boolean isNotificationDisable(String targetId) {
        // Looks up the same summary row that saveReceiveConversation just wrote, keyed on target
        // and owner.
        XKConversation xkConversation = new Select()
                .from(XKConversation.class)
                .where(Condition.column("targetId").eq(targetId),
                        Condition.column("belongUserId").eq(getUser().getServerId()))
                .querySingle();
        if (xkConversation != null) {
            return xkConversation.isNotificationDisable();
        } else {
            // Without a summary row, notifications count as enabled.
            return false;
        }
    }

    private boolean isCurrentChat(String targetId) {
        // Both tests are needed: a chat id left set after the chat screen closes does not suppress
        // notifications unless ChatActivity is again the top activity.
        return ContextUtils.getContextUtils().getTopActivityName().equals(ChatActivity.class.getName()) && mCurrentChatId != null
                && mCurrentChatId.equals(targetId);
    }

}
