/*
 * Carries one chat message's id, type, sender, target and business payload through the RongCloud
 * message pipeline. Sender, target and business are stored as JSON strings: the setters serialize
 * objects with Gson, `getSender` and `getTarget` parse with Gson, and `getBusiness` goes through
 * `XKBusinessMessageFactory`. `encode` writes the three strings as nested JSON objects under the
 * keys uid, type, sender, target and business, in UTF-8. The byte-array constructor reads those
 * keys back with `optString`, which turns each nested object back into its JSON text. The Parcel
 * constructor and `writeToParcel` must keep the same field order.
 */
package com.norverio.xiangkes.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.XKBusinessMessageFactory;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the name RongCloud uses to match incoming bytes to this content class.
 */
@MessageTag(value = "blueberry.message", flag = 0)
public class XKMessageContent extends MessageContent {
    private String messageId;
    private int messageType;
    private String sender;
    private String target;
    private String business;

    public XKMessageContent() {

    }

    /**
     * Decodes the bytes produced by `encode`. A missing key gives "" for the strings and 0 for the
     * type. If the bytes are not valid JSON, the error is logged and all fields stay null or 0; no
     * exception leaves the constructor.
     */
    public XKMessageContent(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");

            JSONObject jsonObject = new JSONObject(jsonStr);

            messageId = jsonObject.optString("uid");
            messageType = jsonObject.optInt("type");
            sender = jsonObject.optString("sender");
            target = jsonObject.optString("target");
            business = jsonObject.optString("business");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            XKLog.error("message content decode error UnsupportedEncodingException");
        } catch (JSONException e) {
            e.printStackTrace();
            XKLog.error("message content decode error JSONException");
        }
    }

    /**
     * Reads in exactly the order `writeToParcel` writes: id, type, sender, target, business. A
     * mismatch would shift every later field.
     */
    public XKMessageContent(Parcel in) {
        messageId = ParcelUtils.readFromParcel(in);
        messageType = ParcelUtils.readIntFromParcel(in);
        sender = ParcelUtils.readFromParcel(in);
        target = ParcelUtils.readFromParcel(in);
        business = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // Sender, target and business are parsed back into `JSONObject` so they nest as objects
        // rather than quoted strings. Text that does not parse as a JSON object, such as "" from a
        // decoded message that lacked the key, throws `JSONException`, so the method logs and
        // returns null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", messageId);
            jsonObj.put("type", messageType);
            jsonObj.put("sender", new JSONObject(sender));
            jsonObj.put("target", new JSONObject(target));
            jsonObj.put("business", new JSONObject(business));
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            XKLog.error("message content decode error JSONException");
        }catch(UnsupportedEncodingException e){
            XKLog.error("message content decode error UnsupportedEncodingException");
        }

        return null;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, messageId);
        ParcelUtils.writeToParcel(dest, messageType);
        ParcelUtils.writeToParcel(dest, sender);
        ParcelUtils.writeToParcel(dest, target);
        ParcelUtils.writeToParcel(dest, business);
    }

    public static final Creator<XKMessageContent> CREATOR = new Creator<XKMessageContent>() {

        @Override
        public XKMessageContent createFromParcel(Parcel source) {
            return new XKMessageContent(source);
        }

        @Override
        public XKMessageContent[] newArray(int size) {
            return null;
        }
    };

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Parses the stored JSON on every call, so each call returns a new object. Changes to it are
     * not kept unless it is passed back to `setSender`.
     */
    public XKMessagePerson getSender() {
        return GsonInstance.getGson().fromJson(sender, XKMessagePerson.class);
    }

    public void setSender(XKMessagePerson sender) {
        this.sender = GsonInstance.getGson().toJson(sender);
    }

    public XKMessagePerson getTarget() {
        return GsonInstance.getGson().fromJson(target, XKMessagePerson.class);
    }

    public void setTarget(XKMessagePerson target) {
        this.target = GsonInstance.getGson().toJson(target);
    }

    /**
     * The factory picks the concrete business subclass from the stored JSON text.
     */
    public XKBusinessMessage getBusiness() {
        return XKBusinessMessageFactory.getInstance().getBusinessMessage(business);
    }

    /**
     * Serializes immediately, so later changes to the passed object are not seen by `encode`.
     */
    public void setBusiness(XKBusinessMessage business) {
        this.business = GsonInstance.getGson().toJson(business);
    }
}
