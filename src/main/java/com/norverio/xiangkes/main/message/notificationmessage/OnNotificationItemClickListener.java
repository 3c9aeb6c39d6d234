/*
 * Callback fired with the message of the notification item that was tapped.
 */
package com.norverio.xiangkes.main.message.notificationmessage;

import com.norverio.xiangkes.im.bean.XKMessage;

public interface OnNotificationItemClickListener {
    void OnItemClick(XKMessage xkMessage);
}
