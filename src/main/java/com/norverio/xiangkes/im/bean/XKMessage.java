/*
 * Holds one chat message as a DBFlow model whose fields the adapter in the same package reads and
 * writes directly. Status, direction and read state are stored as plain ints. The nested enums
 * convert in both directions: setters store an enum's code, and getters look up the int and fall
 * back to a fixed constant when no constant carries it. Setting the business content also copies
 * its type and style into the two int fields that are saved beside it.
 */
package com.norverio.xiangkes.im.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class XKMessage extends BaseModel {

    /**
     * Row key assigned by SQLite on insert. It stays 0 until the model is saved, and the adapter
     * treats only positive values as stored.
     */
    int localId;

    String messageId;

    String targetId;

    int messageType;

    int messageDirection;

    int receiveStatus;

    int readStatus;

    long messageTime;

    int sendStatus;

    String senderId;

    String extraContent;

    int businessDetailType;

    int businessStyleType;

    String belongUserId;//记录消息属于哪个用户

    /**
     * Saved to its own table whenever this message is bound for writing. Only its id is kept in
     * the message row.
     */
    XKMessagePerson senderPerson;

    XKMessagePerson targetPerson;

    /**
     * Kept in a single text column through the type converter. Its type and style are copied into
     * businessDetailType and businessStyleType by setBusinessContent.
     */
    XKBusinessMessage businessContent;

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

    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }


    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setXKReceivedStatus(XKReceivedStatus xkReceivedStatus){
        this.receiveStatus = xkReceivedStatus.getValue();
    }

    /**
     * An int with no matching constant maps to DOWNLOADED, so a stored 7 reads back as DOWNLOADED
     * rather than failing.
     */
    public XKReceivedStatus getXKReceivedStatus(){
        return XKReceivedStatus.getReceiveStatus(receiveStatus);
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int reasStatus) {
        this.readStatus = reasStatus;
    }

    public XKReadStatus getXKReadStatus(){
        return XKReadStatus.getReadStatus(readStatus);
    }

    public void setXKReadStatus(XKReadStatus xkReadStatus){
        this.readStatus = xkReadStatus.getValue();
    }

    public void setXKSendStatus(XKSentStatus xkSentStatus){
        this.sendStatus = xkSentStatus.getValue();
    }

    public XKSentStatus getXKSendStatus(){
        return XKSentStatus.getSendSatatus(sendStatus);
    }

    public void setXKMessageDirection(XKMessageDirection xkMessageDirection){
        this.messageDirection = xkMessageDirection.getValue();
    }

    public XKMessageDirection getXKMessageDirction(){
        return XKMessageDirection.getXKMessageDirection(messageDirection);
    }

    public int getBusinessDetailType() {
        return businessDetailType;
    }

    public String getMessageId() {
        return messageId;
    }

    public XKMessagePerson getSenderPerson() {
        return senderPerson;
    }

    public void setSenderPerson(XKMessagePerson senderPerson) {
        this.senderPerson = senderPerson;
    }

    public XKMessagePerson getTargetPerson() {
        return targetPerson;
    }

    public void setTargetPerson(XKMessagePerson targetPerson) {
        this.targetPerson = targetPerson;
    }

    public XKBusinessMessage getBusinessContent() {
        return businessContent;
    }

    /**
     * Also copies getType and getStyle into the two int fields. A null argument throws
     * NullPointerException at that step after businessContent has already been set to null, which
     * leaves the old type and style in place.
     */
    public void setBusinessContent(XKBusinessMessage businessContent) {
        this.businessContent = businessContent;
        this.businessDetailType = businessContent.getType();
        this.businessStyleType = businessContent.getStyle();
    }

    public int getBusinessStyleType() {
        return businessStyleType;
    }

    public XKMessageStyleType getBusinessStyleTypeEnum(){
        return XKMessageStyleType.getMessageStyle(businessStyleType);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setBusinessDetailType(int businessDetailType) {
        this.businessDetailType = businessDetailType;
    }

    public void setBusinessStyleType(int businessStyleType) {
        this.businessStyleType = businessStyleType;
    }

    public String getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(String belongUserId) {
        this.belongUserId = belongUserId;
    }

    /**
     * Prints only some fields. messageId, readStatus, messageTime, belongUserId and the person and
     * business fields are left out.
     */
    @Override
    public String toString() {
        return "XKMessage{" +
                ", targetId='" + targetId + '\'' +
                ", messageType=" + messageType +
                ", messageDirection=" + messageDirection +
                ", receiveStatus=" + receiveStatus +
                ", sendStatus=" + sendStatus +
                ", senderId='" + senderId + '\'' +
                ", extraContent='" + extraContent + '\'' +
                ", localId=" + localId +
                '}';
    }

    public enum XKMessageDirection{

        SEND(1),
        RECEIVE(2);

        private int value = 1;
        XKMessageDirection(int value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Scans the constants for an exact code. Any code other than 1 or 2, including 0, returns
         * SEND.
         */
        public static XKMessageDirection getXKMessageDirection(int value){
            XKMessageDirection[] directions = XKMessageDirection.values();
            for(int i = 0; i <directions.length; ++i){
                XKMessageDirection direction = directions[i];
                if(value == direction.getValue()){
                    return direction;
                }
            }
            return XKMessageDirection.SEND;
        }
    }

    public enum XKSentStatus{

        SENDING(10),
        FAILED(20),
        SENT(30),
        RECEIVED(40),
        READ(50),
        DESTROYED(60);

        private int value = 1;
        XKSentStatus(int value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Scans the six constants for an exact match. A code with no match, such as 0 or 35,
         * returns SENDING, so an unknown stored status appears as a message still being sent.
         */
        public static XKSentStatus getSendSatatus(int type){
            XKSentStatus[] statuses = XKSentStatus.values();
            for(int i = 0; i < statuses.length; ++i){
                XKSentStatus status = statuses[i];
                if(type == status.getValue()){
                    return status;
                }
            }

            return XKSentStatus.SENDING;
        }
    }

    public enum XKReceivedStatus{

        DOWNLOADING(0),
        DOWNLOADED(1),
        FAIL(2);

        private int value = 1;

        XKReceivedStatus(int value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Any code other than 0, 1 or 2 returns DOWNLOADED, so an unknown state appears as
         * complete.
         */
        public static XKReceivedStatus getReceiveStatus(int type){
            XKReceivedStatus[] statuses = XKReceivedStatus.values();
            for(int i = 0; i < statuses.length; ++i){
                XKReceivedStatus status = statuses[i];
                if(type == status.getValue()){
                    return status;
                }
            }

            return XKReceivedStatus.DOWNLOADED;
        }
    }

    public enum XKReadStatus{

        UNREAD(0),
        READ(1),
        LISTEN(2);

        private int value = 1;

        XKReadStatus(int value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }

        /**
         * Codes other than 0, 1 and 2 fall back to UNREAD; a stored 5, for example, reads back as
         * UNREAD.
         */
        public static XKReadStatus getReadStatus(int value){
           XKReadStatus[] statuses = XKReadStatus.values();
            for(int i= 0; i< statuses.length; ++i){
                XKReadStatus status = statuses[i];
                if(value == status.getValue()){
                    return status;
                }
            }

            return XKReadStatus.UNREAD;
        }
    }
}
