/*
 * Builds outgoing private-chat messages of text, image or voice kind for the current user. Each
 * public builder first calls getSendXKMessage, which reads the stored User, saves a sender
 * XKMessagePerson and fills the id, time and status fields. It then looks up the stored target
 * person and attaches a content object made by the matching private helper. The shared instance
 * holds no fields, so calls need no order beyond a User row being stored.
 */
package com.norverio.xiangkes.im.base;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKImageMessage;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessagePerson;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.im.bean.XKTextMessage;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Calendar;
import java.util.UUID;

public class XKMessageFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static XKMessageFactory sFactory = new XKMessageFactory();

    private XKMessageFactory() {
    }

    public static XKMessageFactory getInstance(){
        return sFactory;
    }

    public XKMessage getSendTextMessage(String targetId, String textContent) {
        XKMessage xkMessage = getSendXKMessage();
        xkMessage.setTargetId(targetId);
        xkMessage.setTargetPerson(getTargetPerson(targetId));
        XKTextMessage xkBusinessMessage = getTextMessage(textContent);
        xkMessage.setBusinessContent(xkBusinessMessage);
        return xkMessage;
    }

    public XKMessage getSendImageMessage(String targetId, String localBigImagePath) {
        XKMessage xkMessage = getSendXKMessage();
        xkMessage.setTargetId(targetId);
        xkMessage.setTargetPerson(getTargetPerson(targetId));
        // The new message's UUID is passed as the thumbnail name, so the envelope must be built
        // first and each image message gets its own thumbnail path.
        XKImageMessage xkBusinessMessage = getImageMessage(localBigImagePath, xkMessage.getMessageId());
        xkMessage.setBusinessContent(xkBusinessMessage);
        return xkMessage;
    }

    public XKMessage getSendVoiceMessage(String targetId, String localVoicePath, int duration) {
        XKMessage xkMessage = getSendXKMessage();
        xkMessage.setTargetId(targetId);
        xkMessage.setTargetPerson(getTargetPerson(targetId));
        XKVoiceMessage xkVoiceMessage = getVoiceMessage(localVoicePath, duration);
        xkMessage.setBusinessContent(xkVoiceMessage);
        return xkMessage;
    }

    private XKMessage getSendXKMessage() {
        // Takes a single User row as the sender, so that row must be stored before any send
        // builder is called.
        User user = new Select().from(User.class).querySingle();
        // construct sender object
        XKMessagePerson senderPerson = new XKMessagePerson();
        senderPerson.setCompany(user.getCompany());
        senderPerson.setName(user.getName());
        senderPerson.setLogo(user.getAvatarUrl());
        senderPerson.setId(user.getServerId());
        senderPerson.setPosition(user.getPosition());
        senderPerson.setType(user.getUserType());
        // The sender is saved each time a message is built, using the User's current profile
        // fields.
        senderPerson.save();
        // construct xkmessage send to server
        XKMessage xkMessage = new XKMessage();
        // A random UUID gives each outgoing message its id, and the image builder reuses it as the
        // thumbnail name.
        xkMessage.setMessageId(generateUUID());
        xkMessage.setMessageType(XKMessageType.Conversation.getValue());
        // The sender id and belongUserId both come from the user's server id, so the message
        // belongs to its sender.
        xkMessage.setSenderId(senderPerson.getId());
        xkMessage.setSenderPerson(senderPerson);
        xkMessage.setMessageTime(Calendar.getInstance().getTimeInMillis());
        // An own outgoing message starts as already downloaded and read, with its send status at
        // SENDING.
        xkMessage.setXKReceivedStatus(XKMessage.XKReceivedStatus.DOWNLOADED);
        xkMessage.setXKReadStatus(XKMessage.XKReadStatus.READ);
        xkMessage.setXKSendStatus(XKMessage.XKSentStatus.SENDING);
        xkMessage.setBelongUserId(user.getServerId());
        return xkMessage;
    }

    private XKTextMessage getTextMessage(String textContent) {
        XKTextMessage xkBusinessMessage = new XKTextMessage();
        // Each content helper tags its content as PrivateChat, and only the style differs between
        // text, image and voice.
        xkBusinessMessage.setType(XKBusinessMessageType.PrivateChat.getValue());
        xkBusinessMessage.setStyle(XKMessageStyleType.TextMessage.getValue());
        xkBusinessMessage.setTextContent(textContent);
        return xkBusinessMessage;
    }

    private XKImageMessage getImageMessage(String imagePath, String thumbNailName) {
        XKImageMessage xkBusinessMessage = new XKImageMessage();
        xkBusinessMessage.setType(XKBusinessMessageType.PrivateChat.getValue());
        xkBusinessMessage.setStyle(XKMessageStyleType.ImageMessage.getValue());
        xkBusinessMessage.setLocalBigImagePath(imagePath);
        // FileHelper derives the thumbnail path from the big image path and the message id given
        // as thumbNailName.
        xkBusinessMessage.setLocalThumbnailPath(FileHelper.getInstance()
                .getImageThumbNailPathWithLocalPath(imagePath, thumbNailName));
        return xkBusinessMessage;
    }

    private XKVoiceMessage getVoiceMessage(String localPath, int duration) {
        XKVoiceMessage xkBusinessMessage = new XKVoiceMessage();
        xkBusinessMessage.setType(XKBusinessMessageType.PrivateChat.getValue());
        xkBusinessMessage.setStyle(XKMessageStyleType.VoiceMessage.getValue());
        xkBusinessMessage.setLocalPath(localPath);
        xkBusinessMessage.setDuration(duration);
        return xkBusinessMessage;
    }

    private String generateUUID() {
        return UUID.randomUUID().toString();
    }

    private XKMessagePerson getTargetPerson(String targetId) {
        // Matches the id column against targetId; querySingle yields null when no such person is
        // stored, and that null is set on the message as is.
        XKMessagePerson xkMessagePerson = new Select().from(XKMessagePerson.class).where(Condition.column("id").eq(targetId)).querySingle();
        return xkMessagePerson;
    }
}
