/*
 * Opens the follow list of the user given by the pushed business id; it mirrors MyFansHandler
 * except for the activity class.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.follow.followlist.UserFollowListActivity;
import com.norverio.xiangkes.jpush.PushMessageHandler;

public class MyFollowHandler extends PushMessageHandler {
    public MyFollowHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        intent.setClass(mContext, UserFollowListActivity.class);
        // A null business id is passed on as a null extra, and the receiving activity decides how
        // to treat it.
        intent.putExtra("id", biz.getBizId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
