package com.norverio.xiangkes.base.util;

import android.util.Log;

/**
 * Logging of the app. A null message is logged as the text "null" instead of failing.
 */
public class XKLog {

    private static final String TAG = "xiangkes";

    private XKLog() {
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        // A null tag falls back to the app tag as well.
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
