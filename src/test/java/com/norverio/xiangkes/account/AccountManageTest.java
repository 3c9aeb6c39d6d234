/*
 * Drives the account screens end to end against the test server `sServer`, then checks what that
 * server's store or the local DbFlow `User` table holds. The tests cover a password reset from
 * login, a password change from settings and a phone change from settings. Each test opens a
 * screen, types into its fields, clicks, and waits either for the server to record something or
 * for the screen to finish. Reset and phone change type the verification code the server issued
 * for a phone. That code exists only after the count-down click has reached the server, so the
 * wait must come before the code field is filled.
 */
package com.norverio.xiangkes.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.account.manage.changepassword.ChangePasswordActivity;
import com.norverio.xiangkes.account.manage.changephone.ChangePhoneActivity;
import com.norverio.xiangkes.account.manage.resetpassword.ResetPasswordActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.setting.SettingActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The qualifiers fix a 360dp by 640dp screen, so views are laid out and measured the same on every
 * run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class AccountManageTest extends AppTestBase {

    /**
     * Sets text straight on the view with that id. It throws ClassCastException if the view is not
     * an EditText, and NullPointerException if the activity has no such view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the "password" field of the server's user record for the phone inside
     * `sServer.withStore`, so the check sees what the app sent rather than any local state.
     */
    private static String storedPassword(String phone) {
        return sServer.withStore(store -> Store.stringOf(store.userByPhone(phone), "password"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheIssuedCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.text_view_forget_password).performClick();
        // The forget-password click starts the next screen, and the activity `followNext` returns
        // must be the reset screen.
        final Activity reset = followNext();
        assertTrue(reset instanceof ResetPasswordActivity);

        type(reset, R.id.edit_text_phone_number, "13800000003");
        reset.findViewById(R.id.text_view_count_down).performClick();
        // The count-down click asks the server for a code for the phone typed just before, so the
        // phone must be set first. `waitFor` polls until the server holds a code, and `idle(10)`
        // lets the UI catch up before the code is typed.
        waitFor(() -> sServer.lastVerifyCode("13800000003") != null);
        idle(10);
        type(reset, R.id.edit_text_validate_code, sServer.lastVerifyCode("13800000003"));
        type(reset, R.id.edit_text_password, "654321");
        reset.findViewById(R.id.button_reset_password).performClick();
        // The reset screen finishing is what marks the request as done; the stored password is
        // read only after that.
        waitFor(() -> reset.isFinishing());

        // MD5 of 654321, as the app sends it
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", storedPassword("13800000003"));
    }

    @Test
    public void passwordIsChangedFromTheSettings() throws Exception {
        signIn("13800000002", "123456");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting.findViewById(R.id.item_view_change_password));
        final Activity change = followNext();
        assertTrue(change instanceof ChangePasswordActivity);

        type(change, R.id.edit_text_old_password, "123456");
        type(change, R.id.edit_text_new_password, "abcdef");
        // The repeat field differs from the new password by its last letter, so the first tap must
        // hit the mismatch check.
        type(change, R.id.edit_text_repeat_password, "abcdeg");
        TextView button = (TextView) change.findViewById(R.id.button_change_password);
        // filled in: its word shows on the button's colour
        assertNotEquals(((ColorDrawable) button.getBackground()).getColor(), button.getCurrentTextColor());
        tap(button);
        idle(10);
        // On a mismatch the screen stays open and writes the `toast_error_password_no_same` string
        // into `text_view_tip`.
        assertEquals(change.getString(R.string.toast_error_password_no_same),
                ((android.widget.TextView) change.findViewById(R.id.text_view_tip)).getText().toString());

        // Once the repeat matches the new password, the same button submits, and the test waits
        // for the screen to finish before reading the server.
        type(change, R.id.edit_text_repeat_password, "abcdef");
        tap(button);
        waitFor(() -> change.isFinishing());
        // MD5 of abcdef
        assertEquals("e8d034891255c3290cfb2a369f7cf5a2", storedPassword("13800000002"));
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheNewPhone() throws Exception {
        // Signs in with the account whose server id the last assertion expects, 10001.
        signIn("13800000001", "123456");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        // Checks the label of the change-phone settings row before tapping it.
        assertEquals("更换手机号", ((TextView) setting.findViewById(R.id.item_view_change_phone).findViewById(R.id.text_view_main_text)).getText().toString());
        tap(setting.findViewById(R.id.item_view_change_phone));
        final Activity change = followNext();
        assertTrue(change instanceof ChangePhoneActivity);

        type(change, R.id.edit_text_new_phone_number, "13900000077");
        tap(change.findViewById(R.id.text_view_count_down));
        // The code is sent for the new phone number, so the lookup uses the new number and not the
        // signed-in one.
        waitFor(() -> sServer.lastVerifyCode("13900000077") != null);
        idle(10);
        type(change, R.id.edit_text_validate_code, sServer.lastVerifyCode("13900000077"));
        type(change, R.id.edit_text_password, "123456");
        tap(change.findViewById(R.id.button_change_phone));
        waitFor(() -> change.isFinishing());

        // The local `User` row and the server record must both carry the new phone. Looking up the
        // new phone on the server must give id 10001, which shows the existing account was moved
        // and not created anew.
        assertEquals("13900000077", new Select().from(User.class).querySingle().getPhone());
        assertEquals("10001", sServer.withStore(store -> Store.stringOf(store.userByPhone("13900000077"), "id")));
    }
}
