package com.norverio.xiangkes.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutTest extends AppTestBase {

    @Test
    public void updateCheckSaysThisIsTheLatestVersion() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        setting.findViewById(R.id.item_view_version_info).performClick();
        Activity about = followNext();
        assertTrue(about instanceof VersionInfoActivity);

        about.findViewById(R.id.button_check_version).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(about.getString(R.string.dialog_content_is_latest_version),
                ((TextView) dialog.findViewById(R.id.text_view_content)).getText().toString());
    }
}
