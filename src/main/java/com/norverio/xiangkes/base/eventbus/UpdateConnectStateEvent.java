/*
 * Event pairing a RongIMClient connection status with a content string; unlike most events here,
 * both fields also have setters, so an instance can be changed after it is built.
 */
package com.norverio.xiangkes.base.eventbus;

import io.rong.imlib.RongIMClient;

/**
 * 融云的连接状态更新事件*/
public class UpdateConnectStateEvent {

    private RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus;

    /**
     * Text stored alongside the status exactly as passed to the constructor or setter, null
     * included.
     */
    private String content;

    public UpdateConnectStateEvent(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus, String content) {
        this.connectionStatus = connectionStatus;
        this.content = content;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
