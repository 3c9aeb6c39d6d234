package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.LogoutUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the profile tests share: reading the info rows and answering the app's dialogs. */
public abstract class ProfileTestBase extends AppTestBase {

    /**
     * Signs in with no other user stored, as after a logout: the app keeps one user row and reads
     * it with querySingle.
     */
    protected static void signInAlone(String phone, String password) throws Exception {
        // Without clearing, the previous user's row would stay and querySingle could return it.
        LogoutUtils.clearUserData();
        signIn(phone, password);
    }

    /** The sub text of a CustomInfoItemView row; null while the row is not shown. */
    protected static String subText(Activity activity, int rowId) {
        View row = activity.findViewById(rowId);
        return row == null ? null : ((TextView) row.findViewById(R.id.text_view_sub_text)).getText().toString();
    }

    /** Types into the latest input dialog and taps its confirm button. */
    protected static void answerInputDialog(String text) {
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((EditText) view.findViewById(R.id.edit_text_content)).setText(text);
        TextView confirm = (TextView) view.findViewById(R.id.button_right);
        // A dialog whose right button is not 确定 fails here rather than being confirmed by mistake.
        assertEquals("确定", confirm.getText().toString());
        tap(confirm);
    }

    /** Taps the right-hand button (confirm, save) of the latest confirm dialog. */
    protected static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.button_right).performClick();
    }

    /** Takes the date the open date picker shows. */
    protected static void pickDate() {
        // The date picker is a PopupWindow, so it is found through the application's shadow rather
        // than as the latest dialog.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.text_view_picker_ok).performClick();
    }

    /** Hands what the finished activity set as its result to the activity that started it. */
    protected static void returnResult(Activity from, Intent started, Activity to) {
        // Robolectric does not pass a result back on its own. This delivers it to the starter's
        // onActivityResult for the started intent.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Sets the text directly, without key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
