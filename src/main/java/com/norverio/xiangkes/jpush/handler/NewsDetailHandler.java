/*
 * Opens one news article, passing the pushed business id under the key news.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;

public class NewsDetailHandler extends PushMessageHandler {

    public NewsDetailHandler(Context context) {
        super(context);
    }

    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewsDetailActivity.class);
        // The id is passed on as delivered; nothing here checks that it is present or non-empty,
        // so the detail screen receives whatever the push carried.
        intent.putExtra("news", biz.getBizId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
