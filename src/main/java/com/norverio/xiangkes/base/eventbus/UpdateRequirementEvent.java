package com.norverio.xiangkes.base.eventbus;

/**
 * 需求页面的更新事件*/
public class UpdateRequirementEvent {
}
