/*
 * Static helpers that read the given context's display metrics, to turn dp into pixels or report
 * the screen size in pixels.
 */
package com.norverio.xiangkes.base.util;

import android.content.Context;
import android.util.TypedValue;

public class UiUtils {

    private UiUtils() {
    }

    /**
     * Converts dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp, Context context) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        // Rounds to the nearest pixel, so 1.5 px gives 2 and 0.4 px gives 0.
        return Math.round(px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
