/*
 * Opens the resource list of one category: the factory fixes the title and show type per push
 * type, and the pushed business id supplies the category id.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.main.resource.category.CategoryBaseResourceBaseActivity;

public class CategoryResHandler extends PushMessageHandler {
    private String mTitle;
    private int mShowType;

    public CategoryResHandler(Context context, String title, int showType) {
        super(context);
        this.mTitle = title;
        this.mShowType = showType;
    }

    @Override
    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent();
        // The show type both selects the concrete activity class through
        // getActualCategoryResourceActivity and is repeated as the type extra, so the two always
        // agree for a given handler.
        intent.setClass(mContext, CategoryBaseResourceBaseActivity.getActualCategoryResourceActivity(mShowType));
        intent.putExtra("title", mTitle);
        intent.putExtra("id", biz.getBizId());
        intent.putExtra("type", mShowType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
