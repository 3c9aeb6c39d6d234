/*
 * Opens EditMyInfoActivity with no extras; nothing from the push is forwarded, so that screen has
 * to load its data itself.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;

public class MyInfoHandler extends PushMessageHandler {
    public MyInfoHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        intent.setClass(mContext, EditMyInfoActivity.class);
        // These flags match the other handlers, so JpushUtil can start this intent from the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
