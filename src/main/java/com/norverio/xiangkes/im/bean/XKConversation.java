/*
 * Holds one stored XKConversation row: the target id, the linked XKMessagePerson, two int type
 * codes, title, content, draft, the isTop and isNotificationDisable flags with topTime and
 * lastTime, the last message id and belongUserId. It extends DBFlow's BaseModel, and
 * XKConversation$Adapter reads and writes these package-private fields directly, with localId as
 * the row key. The type codes are kept as ints, and enum getters and setters wrap them. compareTo
 * orders conversations by isTop and topTime only.
 */
package com.norverio.xiangkes.im.bean;

import com.norverio.xiangkes.base.network.Exclude;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class XKConversation extends BaseModel implements Comparable<XKConversation> {
    /**
     * targetId and belongUserId together form the table's unique pair; saving another conversation
     * with the same two values replaces the stored row.
     */
    String targetId;

    /**
     * Only the person's id is stored in this table; the adapter saves the person on every bind and
     * loads it again by id when reading.
     */
    XKMessagePerson targetPerson;

    int messageType;
    int messageStyleType;
    String conversationTitle;
    String conversationContent;
    String draftMessage;
    boolean isTop;
    long topTime;
    boolean isNotificationDisable;
    long lastTime;
    String lastMessageId;
    boolean emptyConversation = false;
    String belongUserId;

    /**
     * localId carries the Exclude marker and is the autoincrement row key. A value of 0 means not
     * yet stored, and the adapter fills it in after an insert.
     */
    @Exclude
    int localId;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }


    /**
     * The enum setters store only the enum's int value, so the int field stays the only value the
     * table sees.
     */
    public void setMessageTypeEnum(XKMessageType conversationType) {
        this.messageType = conversationType.getValue();
    }
    public XKMessageType getMessageTypeEnum() {
        return XKMessageType.getConversationType(this.messageType);
    }

    public void setMessageStyleType(int messageStyleType) {
        this.messageStyleType = messageStyleType;
    }
    public int getMessageStyleType() {
        return messageStyleType;
    }


    public void setMessageStyleTypeEnum(XKMessageStyleType xkMessageStyleType) {
        this.messageStyleType = xkMessageStyleType.getValue();
    }

    public XKMessageStyleType getMessageStyleTypeEnu() {
        return XKMessageStyleType.getMessageStyle(messageStyleType);
    }


    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getDraftMessage() {
        return draftMessage;
    }

    public void setDraftMessage(String draftMessage) {
        this.draftMessage = draftMessage;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public boolean isNotificationDisable() {
        return isNotificationDisable;
    }

    public void setNotificationDisable(boolean notificationDisable) {
        isNotificationDisable = notificationDisable;
    }

    public XKMessagePerson getTargetPerson() {
        return targetPerson;
    }

    public void setTargetPerson(XKMessagePerson targetPerson) {
        this.targetPerson = targetPerson;
    }

    public String getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(String conversationContent) {
        this.conversationContent = conversationContent;
    }

    public boolean getEmptyConversation() {
        return emptyConversation;
    }

    public void setEmptyConversation(boolean emptyConversation) {
        this.emptyConversation = emptyConversation;
    }

    public String getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(String belongUserId) {
        this.belongUserId = belongUserId;
    }

    @Override
    public String toString() {
        // Leaves out targetPerson, conversationContent, both type codes, isNotificationDisable,
        // emptyConversation and belongUserId.
        return "XKConversation{" +
                "targetId='" + targetId + '\'' +
                ", conversationTitle='" + conversationTitle + '\'' +
                ", draftMessage='" + draftMessage + '\'' +
                ", isTop=" + isTop +
                ", lastTime=" + lastTime +
                ", topTime=" + topTime +
                ", lastMessageId=" + lastMessageId +
                ", localId=" + localId +
                '}';
    }

    /**
     * Top conversations sort before others. Two top ones: the one with the larger topTime comes
     * first, e.g. topTime 200 before 100; equal topTime compares as 0.
     */
    @Override
    public int compareTo(XKConversation another) {
        // Starting at -1 covers two cases: this one is top and the other is not, or both are top
        // and this topTime is larger.
        int result = -1;
        if (isTop()) {
            if (another.isTop() && getTopTime() <= another.getTopTime()) {
                result = getTopTime() == another.getTopTime() ? 0 : 1;
            }
        } else {
            // When neither is top the result is 0, so lastTime plays no part and a stable sort
            // keeps their incoming order. A non-top conversation compared with a top one gives 1.
            result = another.isTop() ? 1 : 0;
        }
        return result;
    }
}
