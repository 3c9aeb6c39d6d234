/*
 * Voice message payload. `localPath` is its own field, while the remote URL and the length alias
 * the inherited `voiceUrl` and `seconds`. `setVoiceLength` and `setDuration` therefore write the
 * same value.
 */
package com.norverio.xiangkes.im.bean;

public class XKVoiceMessage extends XKBusinessMessage {

    private String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return voiceUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        voiceUrl = remoteUrl;
    }

    public int getVoiceLength() {
        return seconds;
    }

    public void setVoiceLength(int voiceLength) {
        seconds = voiceLength;
    }

    public void setDuration(int seconds) {
        this.seconds = seconds;
    }

    public int getDuration() {
        return seconds;
    }
}
