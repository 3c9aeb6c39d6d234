package com.norverio.xiangkes.base.eventbus;

/**
 * 个人信息界面更新事件*/
public class UpdateUserInformationEvent {
}
