/*
 * Abstract presenter shared by the notification list screens: it holds the message list that
 * subclasses fill in pages of MESSAGE_SIZE, and the stored user read once at construction.
 * Subclasses define the first load, the next-page load and the user type lookup.
 */
package com.norverio.xiangkes.main.message.notificationmessage;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationMessageListPresenter extends MvpBasePresenter<NotificationMessageListView> {

    protected static final int MESSAGE_SIZE = 20;
    protected List<XKMessage> mXkMessageList;
    protected User mUser;

    public NotificationMessageListPresenter() {
        // The list is created once and kept for the presenter's lifetime, which lets the
        // activity's adapter keep pointing at it.
        mXkMessageList = new ArrayList<>();
        mUser = new Select().from(User.class).querySingle();
    }

    public abstract void getNotificationMessage();

    public abstract void getMoreNotificationMessage();

    public abstract void getUserType(String messageId);

    @Override
    public Class getViewInterfaceClass() {
        return NotificationMessageListView.class;
    }
}
