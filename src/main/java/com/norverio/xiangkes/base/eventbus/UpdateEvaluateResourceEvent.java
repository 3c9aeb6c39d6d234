/*
 * Event carrying one record id string, set in the constructor and read through its getter.
 */
package com.norverio.xiangkes.base.eventbus;

/**
 * 通知聊天界面处于待评价状态*/
public class UpdateEvaluateResourceEvent {

    private String recordId;

    public UpdateEvaluateResourceEvent(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }
}
