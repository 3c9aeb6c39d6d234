/*
 * Base for all push navigation: handleMessage(biz, isLogin) decides whether to launch the app,
 * send the user to login, or start the intent that the subclass's handleMessage(biz) builds.
 */
package com.norverio.xiangkes.jpush;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.base.util.ContextUtils;

public abstract class PushMessageHandler {
    protected Context mContext;


    protected PushMessageHandler(Context context) {
        mContext = context;
    }

    public void handleMessage(PushMessage.Biz biz, boolean isLogin) {
        // If the app's process is not alive, the subclass intent is never built; the app is only
        // launched by its package name, and the pushed target is not opened.
        if (ContextUtils.isAppAlive(mContext, "com.norverio.xiangkes")) {
            if (isLogin) {
                JpushUtil.startActivity(mContext.getApplicationContext(), handleMessage(biz));
            } else {
                gotoLogin();
            }
        } else {
            ContextUtils.doStartApplicationWithPackageName(mContext, "com.norverio.xiangkes");
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    public abstract Intent handleMessage(PushMessage.Biz biz);
}
