/*
 * Supplies the ask-message screen to the shared notification list activity: its presenter, its
 * title, and an adapter with this activity as the row-click listener. A tapped message is routed
 * by its business detail type. Requirement release and deletion open the pay detail screen. The
 * default branch opens the ask detail screen with the requirement id taken from the message's
 * business content.
 */
package com.norverio.xiangkes.main.message.notificationmessage.ask;

import android.content.Intent;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListActivity;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListPresenter;
import com.norverio.xiangkes.main.message.notificationmessage.OnNotificationItemClickListener;
import com.norverio.xiangkes.wallet.detail.DetailPayActivity;

import java.util.List;

public class AskMessageListActivity extends NotificationMessageListActivity implements OnNotificationItemClickListener {
    @Override
    public NotificationMessageListPresenter createPresenter() {
        return new AskMessagePresenterImpl();
    }

    @Override
    public AskMessageAdapter getAdapter(List<XKMessage> xkMessageList) {
        AskMessageAdapter askMessageAdapter = new AskMessageAdapter(getApplicationContext(), xkMessageList);
        // Registering this activity routes every row tap to OnItemClick below.
        askMessageAdapter.setOnNotificationItemClickListener(this);
        return askMessageAdapter;
    }

    @Override
    public int getTitleResource() {
        return R.string.title_ask_message;
    }

    @Override
    public void OnItemClick(XKMessage xkMessage) {
        // getBusinessMessageType maps the stored detail type to the enum whose cases are switched
        // on here.
        switch (XKBusinessMessageType.getBusinessMessageType(xkMessage.getBusinessDetailType())) {
            case RequirementRelease:
            case RequirementDelete:
                gotoUserWallte();
                break;
            case ResponseReport:

                break;
            default:
                Intent intent = new Intent();
                intent.setClass(this, AskDetailActivity.class);
                // The business content's id is passed as the requirementId extra that the detail
                // screen receives.
                intent.putExtra("requirementId", xkMessage.getBusinessContent().getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens DetailPayActivity with no extras.
     */
    private void gotoUserWallte() {
        Intent intent = new Intent();
        intent.setClass(this, DetailPayActivity.class);
        startActivity(intent);
    }

    @Override
    public void gotoBusinessCardActivity(String userId, Integer entity) {

    }
}
