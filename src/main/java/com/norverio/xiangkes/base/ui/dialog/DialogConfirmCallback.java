/*
 * Callback for a dialog button, given the dialog and the button that was clicked.
 */
package com.norverio.xiangkes.base.ui.dialog;

import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogConfirmCallback {
    void onButtonClick(MaterialDialog dialog, Button confirmButton);
}
