/*
 * Opens RecordActivity with no extras whenever a MyRecord push is handled; the message content is
 * not consulted.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.record.RecordActivity;

public class MyRecordHandler extends PushMessageHandler {
    public MyRecordHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent(mContext, RecordActivity.class);
        // CLEAR_TOP closes any activities above an existing RecordActivity in its task and shows
        // that one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
