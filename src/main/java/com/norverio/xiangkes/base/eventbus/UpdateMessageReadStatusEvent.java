package com.norverio.xiangkes.base.eventbus;

/**
 * 更新消息的已读状态*/
public class UpdateMessageReadStatusEvent {
}
