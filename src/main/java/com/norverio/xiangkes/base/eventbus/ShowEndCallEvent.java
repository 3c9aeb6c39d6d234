package com.norverio.xiangkes.base.eventbus;

/**
 * 通知显示挂断按钮*/
public class ShowEndCallEvent {
}
