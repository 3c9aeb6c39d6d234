package com.norverio.xiangkes.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Dialog that shows a ready-made view in the given style; callers look up the view's children
 * themselves and dismiss the dialog from their own listeners.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View contentView, int style) {
        // The style applies as the dialog's theme.
        super(context, style);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        // Tapping outside closes the dialog, like the back key.
        setCanceledOnTouchOutside(true);
    }
}
