/*
 * Process-wide holder for the JPush client: initPushManager must run once before getInstance
 * returns anything but null. After that, initPushService starts the SDK and setUpAlias tags this
 * device with the stored user's id.
 */
package com.norverio.xiangkes.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.norverio.xiangkes.base.bean.User;
import com.raizlabs.android.dbflow.sql.language.Select;

public class PushManager {
    private Context mContext;
    private static PushManager sPushManager;

    private PushManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity passed in by the caller.
        mContext = context.getApplicationContext();
    }

    public static void initPushManager(Context context) {
        if (sPushManager == null) {
            sPushManager = new PushManager(context);
        }
    }

    public static PushManager getInstance() {
        return sPushManager;
    }

    public void initPushService() {
        JPushInterface.init(mContext);
        JPushInterface.setDebugMode(true);
        if (JPushInterface.isPushStopped(mContext)
                ) {// 如果推送已停止，重新打开
            JPushInterface.resumePush(mContext);
        }
    }

    public void setUpAlias() {
        User user = new Select().from(User.class).querySingle();
        String screenNumber = user.getServerId();
        // Requires a stored User row; dashes are stripped from its server id before it becomes the
        // alias, so a-b-c becomes abc.
        String alias = screenNumber.replace("-", "");
        JPushInterface.setAlias(mContext, alias, null);
    }

    public void stopPush() {
        JPushInterface.stopPush(mContext);
    }
}
