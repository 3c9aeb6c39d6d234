/*
 * Hands a pushed address to whatever app handles ACTION_VIEW for it, after putting the stored
 * user's server id in place of {uuid}.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.raizlabs.android.dbflow.sql.language.Select;

public class OutLinkHandler extends PushMessageHandler {

    User mUser;

    public OutLinkHandler(Context context) {
        super(context);
        mUser = new Select().from(User.class).querySingle();
    }

    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(biz.getBizId().replace("{uuid}", mUser.getServerId())));
        // Unlike the in-app handlers there is no CLEAR_TOP here; NEW_TASK alone is enough for the
        // application context to start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
