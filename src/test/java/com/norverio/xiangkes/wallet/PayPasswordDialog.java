package com.norverio.xiangkes.wallet;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norverio.xiangkes.R;

import org.robolectric.shadows.ShadowDialog;

/** The pay-password dialog the payment and withdrawal screens show. */
final class PayPasswordDialog {
    private PayPasswordDialog() {
    }

    /** The password grid of the dialog on screen, or null while none shows. */
    static ViewGroup grid() {
        // Shown dialogs include ones since dismissed. Only a dialog still showing counts, and the
        // first with a grid wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(R.id.grid_password_view) : null;
            if (view != null) return (ViewGroup) view;
        }
        return null;
    }

    /** Types the password into the dialog's grid; the sixth digit submits it. */
    static void type(String password) {
        ((EditText) grid().getChildAt(0)).setText(password);
    }
}
