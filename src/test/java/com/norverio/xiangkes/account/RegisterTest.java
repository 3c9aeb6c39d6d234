/*
 * Registers a new phone using the code the test server issued for it. It then checks that the
 * local `User` row holds the phone and that the main screen was started. A second test checks that
 * the agreement text opens the web page screen.
 */
package com.norverio.xiangkes.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.register.RegisterActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.web.WebViewActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RegisterTest extends AppTestBase {

    /**
     * Typed to `RegisterActivity` and otherwise the same as the helpers in the other tests. It
     * fails with a cast or null error if the id is not an EditText on the screen.
     */
    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithTheIssuedCodeOpensTheMainScreen() throws Exception {
        final RegisterActivity activity = open(RegisterActivity.class, new Intent());
        type(activity, R.id.edit_text_phone_number, "13900000009");
        // Requests a code for the phone typed above; the phone has to be filled in before this
        // click.
        activity.findViewById(R.id.text_view_count_down).performClick();
        // Waits until the server has a code for this phone, then idles so the click's callbacks
        // finish before the code is read back and typed.
        waitFor(() -> sServer.lastVerifyCode("13900000009") != null);
        idle(10);

        type(activity, R.id.edit_text_real_name, "赵六");
        type(activity, R.id.edit_text_password, "abcdef");
        type(activity, R.id.edit_text_validate_code, sServer.lastVerifyCode("13900000009"));
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        activity.findViewById(R.id.button_register).performClick();
        // The register screen finishing marks success; after that, `querySingle` returns the first
        // stored `User`, which must hold the new phone.
        waitFor(() -> activity.isFinishing());

        assertEquals("13900000009", new Select().from(User.class).querySingle().getPhone());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheWebPage() throws Exception {
        RegisterActivity activity = open(RegisterActivity.class, new Intent());
        // The click starts `WebViewActivity` without a server round trip, so the started intent
        // can be checked at once.
        activity.findViewById(R.id.text_view_info).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
