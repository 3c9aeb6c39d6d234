/*
 * Handles the broadcast sent when the user taps a push notification. It parses the extras JSON
 * into a PushMessage, maps the business type to a PushBizTypeEnum and passes the business part to
 * the handler that PushMessageFactory picks, together with the current login state.
 */
package com.norverio.xiangkes.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.XKLog;
import com.raizlabs.android.dbflow.sql.language.Select;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送：用户点开通知后，按推送的业务类型打开对应的页面
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other push action is ignored here, so received messages that are not tapped open
        // nothing.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        PushMessage pushMessage;
        try {
            // Malformed JSON is logged and dropped rather than allowed to crash the receiver.
            pushMessage = GsonInstance.getGson().fromJson(extras, PushMessage.class);
        } catch (Exception e) {
            XKLog.error("push extras error " + e.toString());
            return;
        }
        if (pushMessage == null || pushMessage.getBiz() == null) {
            return;
        }
        PushBizTypeEnum pushBizTypeEnum = PushBizTypeEnum.getPushBizTypeEnum(pushMessage.getBiz().getBizType());
        // The application context is passed because it outlives this receiver, whose context is
        // valid only during onReceive.
        PushMessageFactory.getPushMessageHandler(pushBizTypeEnum, context.getApplicationContext())
                .handleMessage(pushMessage.getBiz(), isLogin());
    }

    // 登录过且没有退出
    private boolean isLogin() {
        // Both checks are needed: the logout flag is false, and a User row is still stored in the
        // local database.
        return !SharedPreferencesManager.getInstance().getIsLogout()
                && new Select().from(User.class).querySingle() != null;
    }
}
