/*
 * Builds the intent that opens the detail page of one request, identified by the pushed business
 * id.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;

public class AskDetailHandler extends PushMessageHandler {

    public AskDetailHandler(Context context) {
        super(context);
    }

    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        intent.setClass(mContext, AskDetailActivity.class);
        intent.putExtra("requirementId", biz.getBizId());
        // NEW_TASK is required because JpushUtil starts the intent from the application context
        // rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return  intent;
    }

}
