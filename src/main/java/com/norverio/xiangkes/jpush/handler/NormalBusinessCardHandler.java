/*
 * PushMessageFactory picks this handler for NormalBusinessCard messages, and PushMessageHandler
 * starts the intent it builds once the user is logged in.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;

/**
 * Opens a normal business card, passing the message's business id under the key user_id.
 */
public class NormalBusinessCardHandler extends PushMessageHandler {
    public NormalBusinessCardHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent(mContext, NormalBusinessCardActivity.class);
        // This key has to match what NormalBusinessCardActivity reads; MyAskHandler spells its
        // user key as userId instead.
        intent.putExtra("user_id", biz.getBizId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
