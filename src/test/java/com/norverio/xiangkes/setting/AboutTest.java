/*
 * Starts on the settings screen, taps the version item and expects the version screen to open.
 * Checking for an update there must show a dialog saying this is the latest version. The dialog
 * has a single 确定 button, and tapping it closes the dialog.
 */
package com.norverio.xiangkes.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp")
public class AboutTest extends AppTestBase {

    @Test
    public void updateCheckSaysThisIsTheLatestVersion() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting.findViewById(R.id.item_view_version_info));
        Activity about = followNext();
        // The tap on the settings row has to start VersionInfoActivity and nothing else.
        assertTrue(about instanceof VersionInfoActivity);

        assertEquals("检查更新", ((TextView) about.findViewById(R.id.button_check_version)).getText().toString());
        tap(about.findViewById(R.id.button_check_version));
        // Gives the check time to answer before the dialog is read.
        idle(100);
        // Robolectric keeps the most recently shown dialog, which here is the check's answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(about.getString(R.string.dialog_content_is_latest_version),
                ((TextView) dialog.findViewById(R.id.text_view_content)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.button_single)).getText().toString());
        tap(dialog.findViewById(R.id.button_single));
        assertFalse(dialog.isShowing());
    }
}
