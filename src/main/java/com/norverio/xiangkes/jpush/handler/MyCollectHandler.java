/*
 * Opens MyCollectActivity without extras whenever a MyCollect push is handled; the business id
 * carried by the message is not read.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.collect.MyCollectActivity;
import com.norverio.xiangkes.jpush.PushMessageHandler;

public class MyCollectHandler extends PushMessageHandler {
    public MyCollectHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        // The intent is built empty and then given its class, which has the same effect as passing
        // the class to the constructor.
        Intent intent = new Intent();
        intent.setClass(mContext, MyCollectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
