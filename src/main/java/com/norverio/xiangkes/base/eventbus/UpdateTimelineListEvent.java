/*
 * Event pairing one Moment with an UpdateAction that tells receivers which list change it
 * represents; both are set only by the constructor.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.base.bean.Moment;

/**
 * 朋友圈列表的更新事件
 */
public class UpdateTimelineListEvent {

    private Moment moment;

    /**
     * Four possible changes: add, delete, update or transfer.
     */
    public enum UpdateAction {
        ADD, DELETE, UPDATE, TRANSFER
    }

    private UpdateAction updateAction;

    public UpdateTimelineListEvent(Moment moment, UpdateAction updateAction) {
        this.moment = moment;
        this.updateAction = updateAction;
    }

    public UpdateAction getUpdateAction() {
        return updateAction;
    }

    public Moment getMoment() {
        return moment;
    }
}
