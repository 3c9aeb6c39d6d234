/*
 * Opens MyAskActivity for the user whose id arrives as the pushed business id.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.main.my.myask.MyAskActivity;

public class MyAskHandler extends PushMessageHandler {
    public MyAskHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent(mContext, MyAskActivity.class);
        // The key is the camel-case userId, unlike user_id in NormalBusinessCardHandler, and the
        // receiving activity has to read this same key.
        intent.putExtra("userId", biz.getBizId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
