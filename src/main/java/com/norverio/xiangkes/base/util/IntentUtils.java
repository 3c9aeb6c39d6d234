package com.norverio.xiangkes.base.util;

import android.content.Intent;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * An intent without a target whose activity starts a new task and clears every activity of the
     * old one, so Back cannot return to them. Callers set the class with setClass.
     */
    public static Intent getClearStackActivityIntent() {
        Intent intent = new Intent();
        // setFlags replaces any earlier flags. CLEAR_TASK takes effect only together with
        // NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
