package com.norverio.xiangkes.base.ui.ninegridlayout;

import android.content.Context;

/**
 * Screen size helper, one instance per process, holding the application context.
 */
public class ScreenTools {

    private static ScreenTools sInstance;

    private final Context mContext;

    private ScreenTools(Context context) {
        // The application context is kept, so the process-wide instance does not hold on to an
        // Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScreenTools instance(Context context) {
        // Created once; the context passed on later calls is not used.
        if (sInstance == null) {
            sInstance = new ScreenTools(context);
        }
        return sInstance;
    }

    /**
     * Current width in px, read each time so that a rotation is taken into account.
     */
    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
