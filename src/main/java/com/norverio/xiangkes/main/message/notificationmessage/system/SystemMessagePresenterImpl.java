/*
 * Loads a user's stored system and information messages from the local database page by page, and
 * looks up a user's type over the network. Opening the list first marks all those messages read
 * and posts an UpdateMessageReadStatusEvent, then loads the newest 20. Loading more fetches the
 * next 20 older than the last one shown, so getNotificationMessage must have filled the shared
 * mXkMessageList first. Both queries keep only rows whose messageType is System or Information and
 * whose belongUserId equals the current user's server id.
 */
package com.norverio.xiangkes.main.message.notificationmessage.system;

import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.eventbus.UpdateMessageReadStatusEvent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListPresenter;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListView;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;

public class SystemMessagePresenterImpl extends NotificationMessageListPresenter {

    @Override
    public void getNotificationMessage() {
        // Marking messages read happens before the select, so the rows it returns already carry
        // the read status.
        updateMessageAllRead();
        Condition.CombinedCondition combinedCondition = Condition.CombinedCondition
                .begin(Condition.column("messageType").eq(XKMessageType.System.getValue()))
                .or(Condition.column("messageType").eq(XKMessageType.Information.getValue()));
        // Builds (System OR Information) AND belongUserId = current user, so messages of another
        // account stored on the same device are left out.
        ConditionQueryBuilder<XKMessage> queryBuilder = new ConditionQueryBuilder<>(XKMessage.class, combinedCondition)
                .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        List<XKMessage> xkMessages = new Select()
                .from(XKMessage.class)
                .where(queryBuilder)
                .orderBy(OrderBy.columns("messageTime").descending())
                .limit(20)
                .queryList();
        if (xkMessages.isEmpty()) {
            getView().showNoDataView();
        } else {
            // A short page means nothing older exists: for example, 13 rows gives 13 < 20 and
            // loading more is turned off. A full page of 20 keeps it on, and a later load that
            // returns fewer rows turns it off then.
            if (xkMessages.size() < 20) {
                getView().disableLoadingMore();
            }
            // The first page replaces the shared list instead of appending to it, so reopening the
            // screen does not duplicate rows.
            mXkMessageList.clear();
            mXkMessageList.addAll(xkMessages);
            ((NotificationMessageListView) getView()).showData(mXkMessageList);
        }
    }

    private void updateMessageAllRead() {
        Condition.CombinedCondition combinedCondition = Condition.CombinedCondition
                .begin(Condition.column("messageType").eq(XKMessageType.System.getValue()))
                .or(Condition.column("messageType").eq(XKMessageType.Information.getValue()));
        ConditionQueryBuilder<XKMessage> queryBuilder = new ConditionQueryBuilder<>(XKMessage.class, combinedCondition)
                .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        // Sets readStatus to READ for every matching row in one statement.
        Where update = new Update<>(XKMessage.class)
                .set(Condition.column("readStatus").eq(XKMessage.XKReadStatus.READ.getValue()))
                .where(queryBuilder);
        update.queryClose();
        // The event is posted after the update has run, whether or not any row changed.
        EventBusManager.getEventBus().post(new UpdateMessageReadStatusEvent());
    }

    @Override
    public void getMoreNotificationMessage() {
        Condition.CombinedCondition combinedCondition = Condition.CombinedCondition
                .begin(Condition.column("messageType").eq(XKMessageType.System.getValue()))
                .or(Condition.column("messageType").eq(XKMessageType.Information.getValue()));
        // the list is sorted newest first, so the next page holds messages older than the last one shown
        ConditionQueryBuilder<XKMessage> queryBuilder = new ConditionQueryBuilder<>(XKMessage.class, combinedCondition)
                .and(Condition.column("messageTime").lessThan(mXkMessageList.get(mXkMessageList.size() - 1).getMessageTime()))
                .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        List<XKMessage> xkMessages = new Select()
                .from(XKMessage.class)
                .where(queryBuilder)
                .orderBy(OrderBy.columns("messageTime").descending())
                .limit(20)
                .queryList();
        // Here an empty result also disables loading more. The rows are then appended, and the
        // whole list is shown again.
        if (xkMessages.size() < 20) {
            getView().disableLoadingMore();
        }
        mXkMessageList.addAll(xkMessages);
        ((NotificationMessageListView) getView()).showData(mXkMessageList);
    }

    @Override
    public void getUserType(final String userId) {
        // The loading dialog shown here is dismissed in both callbacks.
        getView().showLoadingDialog();

        // Sends a POST with the user id as the body field "userUid". The response's "type" value
        // arrives as the Integer passed to onSuccess.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_TYPE)
                .setExpectKey("type")
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", userId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Integer>() {


            @Override
            public void onSuccess(XKResponse xkResponse, Integer userType) {
                ((NotificationMessageListView) getView()).dismissLoadingDialog();
                ((NotificationMessageListView) getView()).gotoBusinessCardActivity(userId, userType);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                ((NotificationMessageListView) getView()).dismissLoadingDialog();
            }
        });
    }
}
