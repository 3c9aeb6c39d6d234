/*
 * Singleton handler that reopens MainActivity on a chosen tab; the tab index is a static field
 * that every getInstance call rewrites, so the intent always reflects the tab requested last.
 */
package com.norverio.xiangkes.jpush.handler;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.bean.PushMessage;
import com.norverio.xiangkes.jpush.PushMessageHandler;
import com.norverio.xiangkes.main.MainActivity;

public class MainPageHandler extends PushMessageHandler {
    private static int mTabIndex; //默认第一tab
    private static MainPageHandler mainPageHandler;

    /**
     * The instance is created on the first call with that call's context; later calls ignore their
     * context and only update the tab.
     */
    public static MainPageHandler getInstance(Context context, int tabIndex) {
        if (mainPageHandler == null) {
            mainPageHandler = new MainPageHandler(context, tabIndex);
        } else {
            mTabIndex = tabIndex;
        }

        return mainPageHandler;
    }

    private MainPageHandler(Context context, int tabIndex) {
        super(context);
        mTabIndex = tabIndex;
    }

    public Intent handleMessage(PushMessage.Biz biz) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The tab index is read when the intent is built, not when the handler was obtained, so
        // getInstance and handleMessage should run back to back.
        intent.putExtra(MainActivity.KEY_TAB_INDEX, mTabIndex);
        return intent;
    }


    //主界面tab切换监听
    private OnTabSelectedChangeListener mOnTabSelectedChangeListener;

    public void setOnTabSelectedChangeListener(OnTabSelectedChangeListener onTabSelectedChangeListener) {
        this.mOnTabSelectedChangeListener = onTabSelectedChangeListener;
    }

    public interface OnTabSelectedChangeListener {
        void onSelectedChange(int index);
    }
}
