/*
 * Event wrapping the one XKMessage whose status changed, stored at construction.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.im.bean.XKMessage;

/**
 * 独立更新某条消息的状态事件*/
public class UpdateMessageStatusEvent {

    private XKMessage xkMessage;

    public UpdateMessageStatusEvent(XKMessage xkMessage) {
        this.xkMessage = xkMessage;
    }


}
