package com.norverio.xiangkes.base.eventbus;

/**
 * 资源信息更新事件
 */
public class UpdateResourceInfoEvent {
}
