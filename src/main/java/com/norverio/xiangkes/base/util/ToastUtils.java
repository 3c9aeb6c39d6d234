package com.norverio.xiangkes.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown through the application context, so a finishing activity does not leak.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        // Nothing is shown for a null context or text, instead of throwing.
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // resId must name a string resource; an unknown id throws Resources.NotFoundException.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
