package com.norverio.xiangkes.base.eventbus;

/**
 * 通知忽略消息的事件*/
public class IgnoreMessageEvent {
}
