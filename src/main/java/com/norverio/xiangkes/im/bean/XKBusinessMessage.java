package com.norverio.xiangkes.im.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The business part of an IM message, carried as JSON. type is an XKBusinessMessageType value
 * (what the message is about), style an XKMessageStyleType value (text, image, voice), which
 * XKBusinessMessageFactory reads to pick the subclass. id is the business object a notice points
 * at (a requirement, an article, a user...). The subclasses keep their content in the shared
 * fields: text in memo, an image's base64 thumbnail in memo and its address in imageUrl, a
 * voice's address in voiceUrl and its length in seconds.
 */
public class XKBusinessMessage {

    protected String id;

    protected int type;

    protected int style;

    protected String memo;

    /**
     * Gson reads and writes this field under the lower-case key imageurl, so renaming the field
     * does not change the JSON.
     */
    @SerializedName("imageurl")
    protected String imageUrl;

    /**
     * Same rule for the voiceurl key.
     */
    @SerializedName("voiceurl")
    protected String voiceUrl;

    /**
     * Whole seconds of a voice message; it stays 0 when the JSON has no seconds key.
     */
    protected int seconds;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getMemo() {
        return memo;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
