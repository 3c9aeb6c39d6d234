/*
 * Loads the current user's requirement-type notifications from the local database in pages of 20,
 * newest first, into the list shared with the view. The first load marks all of them read and
 * posts an event before querying. It then replaces the list contents, or shows the no-data view
 * when nothing is stored. Later loads fetch only messages older than the last one held and append
 * them. A page shorter than 20 tells the view that loading more should stop.
 */
package com.norverio.xiangkes.main.message.notificationmessage.ask;

import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateMessageReadStatusEvent;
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

public class AskMessagePresenterImpl extends NotificationMessageListPresenter {
    @Override
    public void getNotificationMessage() {
        // Marking messages read before selecting means the rows shown already carry READ status.
        // The posted event tells other subscribers that read status has changed.
        updateMessageAllRead();
        ConditionQueryBuilder<XKMessage> conditionQueryBuilder = new ConditionQueryBuilder<>(XKMessage.class,
                Condition.column("messageType").eq(XKMessageType.Requirement.getValue()))
                .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        List<XKMessage> xkMessages = new Select()
                .from(XKMessage.class)
                .where(conditionQueryBuilder)
                .orderBy(OrderBy.columns("messageTime").descending())
                .limit(20)
                .queryList();
        // With no stored messages, the no-data view is shown and showData is not called.
        if (xkMessages.isEmpty()) {
            getView().showNoDataView();
        } else {
            // Fewer than 20 rows means the query is exhausted; for example, 7 results turn
            // load-more off. Exactly 20 keeps it on, and the next page may then come back empty.
            if (xkMessages.size() < 20) {
                getView().disableLoadingMore();
            }
            // Clearing before adding makes a repeated first load replace the shown messages rather
            // than duplicate them.
            mXkMessageList.clear();
            mXkMessageList.addAll(xkMessages);
            ((NotificationMessageListView) getView()).showData(mXkMessageList);
        }
    }

    private void updateMessageAllRead() {
        // Sets readStatus to READ for every requirement message owned by the current user, using
        // the same two conditions as the select.
        Where update = new Update<>(XKMessage.class)
                .set(Condition.column("readStatus").eq(XKMessage.XKReadStatus.READ.getValue()))
                .where(Condition.column("messageType").eq(XKMessageType.Requirement.getValue()))
                .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        update.queryClose();
        EventBusManager.getEventBus().post(new UpdateMessageReadStatusEvent());
    }


    /**
     * Expects at least one message already loaded, because the time cutoff is read from the last
     * list entry.
     */
    @Override
    public void getMoreNotificationMessage() {
        // The list is sorted newest first, so the next page holds messages older than the last one shown
        ConditionQueryBuilder<XKMessage> conditionQueryBuilder = new ConditionQueryBuilder<>(XKMessage.class,
                Condition.column("messageType").eq(XKMessageType.Requirement.getValue()))
                .and(Condition.column("messageTime").lessThan(mXkMessageList.get(mXkMessageList.size() - 1).getMessageTime()))
                .and(Condition.column("belongUserId").eq(mUser.getServerId()));
        List<XKMessage> xkMessages = new Select()
                .from(XKMessage.class)
                .where(conditionQueryBuilder)
                .orderBy(OrderBy.columns("messageTime").descending())
                .limit(20)
                .queryList();
        // Unlike the first load, an empty page still reaches showData, which shows the current
        // list again with load-more turned off.
        if (xkMessages.size() < 20) {
            getView().disableLoadingMore();
        }
        mXkMessageList.addAll(xkMessages);
        ((NotificationMessageListView) getView()).showData(mXkMessageList);
    }

    @Override
    public void getUserType(String userId) {
        //do nothing
    }
}
