/*
 * Receives each change in the input dialog's field, with the current text.
 */
package com.norverio.xiangkes.base.ui.dialog;

import android.widget.EditText;

public interface DialogInputListener {
    void onInputChange(EditText editText, CharSequence content);
}
