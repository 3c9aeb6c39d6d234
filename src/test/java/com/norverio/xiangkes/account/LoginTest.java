/*
 * Drives the login screen against the in-JVM server. A valid sign-in must store the user locally
 * and start the main screen and the IM connection service, and it must do so with plain HTTP cut
 * off. Invalid input must show a tip for each rule, and a wrong password must leave the screen
 * open with nothing stored.
 */
package com.norverio.xiangkes.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.main.MainActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Fills both fields on the given screen and clicks login, then runs the main looper for 10 ms
     * so the validation tip and any posted click work are done before the caller asserts.
     */
    private static void submit(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edit_text_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_text_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        idle(10);
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() throws Exception {
        final LoginActivity activity = open(LoginActivity.class, new Intent());
        // the password goes over TLS: plain HTTP leads nowhere meanwhile
        String port = System.getProperty("http.proxyPort");
        // Port 1 has nothing listening, so only requests through the HTTPS tunnel can reach the
        // server; the finally block puts the real port back for the tests that follow.
        System.setProperty("http.proxyPort", "1");
        try {
            submit(activity, "13800000001", "123456");
            waitFor(() -> activity.isFinishing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }

        // The login's result is read back as the single stored User row.
        User user = new Select().from(User.class).querySingle();
        assertEquals("13800000001", user.getPhone());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Started services are queued apart from started activities, so the IM service is popped
        // from its own queue.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IMConnectService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void badInputShowsTipsAndAWrongPasswordIsRefused() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        TextView tip = (TextView) activity.findViewById(R.id.text_view_tip);
        // Each row is phone, password and expected tip, with one rule broken per row; the same tip
        // view is overwritten on every submit, so each assertion sees only its own row's message.
        String[][] cases = {
                {"", "123456", activity.getString(R.string.toast_error_phone_cannot_be_empty)},
                {"12345", "123456", activity.getString(R.string.toast_error_phone_length_error)},
                {"13800000001", "", activity.getString(R.string.toast_error_password_cannot_be_empty)},
                {"13800000001", "123", activity.getString(R.string.toast_error_password_too_short)},
        };
        for (String[] c : cases) {
            submit(activity, c[0], c[1]);
            assertEquals(c[2], tip.getText().toString());
        }

        // Well-formed but wrong, so it passes the local checks and the server's refusal comes back
        // as a toast.
        submit(activity, "13800000001", "654321");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!activity.isFinishing());
        assertNull(new Select().from(User.class).querySingle());
    }
}
