/*
 * Opens MyArticleActivity with no extras; the pushed business id is ignored, so every message of
 * this type lands on the same page.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.article.MyArticleActivity;
import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;

public class MyArticleHandler extends PushMessageHandler {
    public MyArticleHandler(Context context) {
        super(context);
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        intent.setClass(mContext, MyArticleActivity.class);
        // CLEAR_TOP brings an existing instance forward by closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
