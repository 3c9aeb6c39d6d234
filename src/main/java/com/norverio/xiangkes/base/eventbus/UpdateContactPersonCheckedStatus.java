package com.norverio.xiangkes.base.eventbus;

/**
 * 通知View去更新联系人的选中状态*/
public class UpdateContactPersonCheckedStatus {

}
