package com.norverio.xiangkes.base.eventbus;

/**
 * 更新当前浆果数量的事件*/
public class UpdateCurrentBerryCountEvent {
}
