/*
 * Opens a pushed address inside WebViewActivity and copies the message's share fields into extras
 * for that screen.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.web.WebViewActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

public class LinkHandler extends PushMessageHandler {

    User mUser;

    public LinkHandler(Context context) {
        super(context);
        // The stored user is read once, when the handler is built, and its server id fills every
        // {uuid} placeholder, so a stored User row is required.
        mUser = new Select().from(User.class).querySingle();
    }

    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("url", biz.getBizId().replace("{uuid}", mUser.getServerId()));
        intent.putExtra("share", biz.canShare());
        intent.putExtra("share_id", biz.getShareId());
        intent.putExtra("share_title", biz.getShareTitle());
        intent.putExtra("share_content", biz.getShareContent());
        // A null or empty share URL becomes an empty string instead of being passed to replace;
        // with server id 7, p?u={uuid} becomes p?u=7. The main url line has no such check, so
        // bizId must be non-null.
        intent.putExtra("share_url", TextUtils.isEmpty(biz.getShareUrl()) ? "" : biz.getShareUrl().replace("{uuid}", mUser.getServerId()));
        intent.putExtra("share_image", biz.getShareImage());
        intent.putExtra("share_type", biz.getShareType());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
