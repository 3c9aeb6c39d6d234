/*
 * Event carrying the id of the message whose voice playback ended.
 */
package com.norverio.xiangkes.base.eventbus;

public class VoicePlayEndEvent {

    private String msgId;

    public VoicePlayEndEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMessageId() {
        return msgId;
    }
}
