/*
 * Callback for the input dialog's confirm button, given the dialog and its text field.
 */
package com.norverio.xiangkes.base.ui.dialog;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogInputCallback {
    void onButtonClick(MaterialDialog dialog, EditText editText);
}
