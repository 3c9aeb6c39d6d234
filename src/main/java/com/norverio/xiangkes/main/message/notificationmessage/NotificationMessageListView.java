/*
 * View contract for the notification lists: it combines loading, load-more and content-state views
 * over a list of messages, and adds navigation to a business card by user id and type.
 */
package com.norverio.xiangkes.main.message.notificationmessage;

import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.im.bean.XKMessage;

import java.util.List;

public interface NotificationMessageListView extends BaseLoadingView, BaseLoadMoreView, BaseLceView<List<XKMessage>> {
    void gotoBusinessCardActivity(String userId, Integer type);
}
