/*
 * Event carrying the target id whose message list should be refreshed, fixed at construction.
 */
package com.norverio.xiangkes.base.eventbus;

/**
 * 更新消息列表*/
public class UpdateMessageListEvent {

    private String targetId;

    public String getTargetId() {
        return targetId;
    }

    public UpdateMessageListEvent(String targetId) {
        this.targetId = targetId;
    }

}
