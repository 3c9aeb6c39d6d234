// Stand-in for RongCloud's io.rong.imlib.model.Message: the envelope around a MessageContent, as
// RongIMClient hands it to the app.
package io.rong.imlib.model;

/**
 * Only these fields are kept. The RongCloud SDK's Message also carries a message id and an object
 * name, which this stub lacks, so nothing on a message links it to the id that SendMessageCallback
 * reports.
 */
public class Message {
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private MessageContent mContent;
    private String mSenderUserId;
    private String mExtra;
    private long mSentTime;
    private MessageDirection mMessageDirection = MessageDirection.SEND;
    private ReceivedStatus mReceivedStatus = new ReceivedStatus(0);
    private SentStatus mSentStatus = SentStatus.SENDING;

    private Message() {
    }

    /**
     * For a one-to-one chat the target is the other party: the recipient of an outgoing message,
     * the sender of an incoming one.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type,
                                 MessageContent content) {
        Message message = new Message();
        message.mTargetId = targetId;
        message.mConversationType = type;
        message.mContent = content;
        return message;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public MessageContent getContent() {
        return mContent;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    public MessageDirection getMessageDirection() {
        return mMessageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        mMessageDirection = messageDirection;
    }

    public ReceivedStatus getReceivedStatus() {
        return mReceivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        mReceivedStatus = receivedStatus;
    }

    public SentStatus getSentStatus() {
        return mSentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        mSentStatus = sentStatus;
    }

    public enum MessageDirection {
        SEND(1),
        RECEIVE(2);

        private final int mValue;

        MessageDirection(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Only SENDING and SENT are defined here. The RongCloud SDK's SentStatus also has FAILED and
     * read/received states, so in this stub a message whose send fails stays at SENDING.
     */
    public enum SentStatus {
        SENDING(10),
        SENT(30);

        private final int mValue;

        SentStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Bit flags of what the receiver has done with the message; 0 for one just received.
     */
    public static class ReceivedStatus {
        private final int mFlag;

        public ReceivedStatus(int flag) {
            mFlag = flag;
        }

        public int getFlag() {
            return mFlag;
        }
    }
}
