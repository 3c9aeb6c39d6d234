/*
 * Opens BerryActivity with no extras; the message payload is ignored, so only the push type
 * decides the destination.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.berry.BerryActivity;
import com.norverio.xiangkes.jpush.PushMessageHandler;

public class MyBerryHandler extends PushMessageHandler {
    public MyBerryHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        // The two-argument constructor sets the component directly, which has the same effect as
        // an empty intent followed by setClass.
        Intent intent = new Intent(mContext, BerryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
