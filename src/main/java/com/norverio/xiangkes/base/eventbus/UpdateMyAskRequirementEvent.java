package com.norverio.xiangkes.base.eventbus;

/**
 * 我的需求界面更新事件
 */
public class UpdateMyAskRequirementEvent {
}
