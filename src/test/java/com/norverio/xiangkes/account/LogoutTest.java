/*
 * Signs in, logs out through the settings screen and its confirm dialog, and checks that the login
 * screen is started. It then launches the splash screen twice and checks that the second launch
 * also leads to login. The first splash run is spent on the first-run screens, and whatever it
 * started is drained so the final check sees only the second run's start.
 */
package com.norverio.xiangkes.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.setting.SettingActivity;
import com.norverio.xiangkes.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h640dp")
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutReturnsToLoginAndALaterStartGoesThere() throws Exception {
        signIn("13800000002", "123456");

        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting.findViewById(R.id.item_view_logout_account));
        idle(10);
        // Tapping the logout row shows a dialog; `ShadowDialog.getLatestDialog` returns that
        // dialog, and its right button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.button_right)).getText().toString());
        tap(dialog.findViewById(R.id.button_right));
        idle(10);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a later start, past the first run, goes to login
        open(SplashActivity.class, new Intent());
        idle(1000);
        // Repeats until `nextStarted` returns null, throwing away every start left by the first
        // splash run.
        while (nextStarted() != null) {
            // the first run's welcome screen
        }
        // This second launch is past the first run, so the screen it starts must be login.
        open(SplashActivity.class, new Intent());
        idle(1000);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
