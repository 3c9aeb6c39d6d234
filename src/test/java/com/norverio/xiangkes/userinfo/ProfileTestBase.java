package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;

import org.robolectric.shadows.ShadowDialog;

/** What the profile tests share: reading the info rows and answering the app's dialogs. */
public abstract class ProfileTestBase extends AppTestBase {

    /** The sub text of a CustomInfoItemView row. */
    protected static String subText(Activity activity, int rowId) {
        View row = activity.findViewById(rowId);
        return ((TextView) row.findViewById(R.id.text_view_sub_text)).getText().toString();
    }

    /** Types into the latest input dialog and taps its confirm button. */
    protected static void answerInputDialog(String text) {
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((EditText) view.findViewById(R.id.edit_text_content)).setText(text);
        view.findViewById(R.id.button_right).performClick();
    }
}
