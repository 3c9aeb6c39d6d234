/*
 * Tests setting, changing and resetting the pay password from the wallet and the pay screen, and
 * the checks that refuse bad input. Each success is confirmed on the user's stored "paypassword",
 * which holds a 32-character hex string rather than the typed digits, so it is compared with fixed
 * strings. The helpers open screens and fill fields, and clicking right_touch_area submits each
 * form.
 */
package com.norverio.xiangkes.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.norverio.xiangkes.pay.PayActivity;
import com.norverio.xiangkes.wallet.password.ManagePayPasswordActivity;
import com.norverio.xiangkes.wallet.password.resetpassword.ResetPayPasswordActivity;
import com.norverio.xiangkes.wallet.password.setpassword.SetPayPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PayPasswordTest extends WalletTestBase {
    /**
     * The stored strings the tests expect after a successful save. passwordChecks compares against
     * a third such string.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    private static final String MD5_654321 = "c33367701511b4f6020ec61ded352059";

    /**
     * Store.stringOf reads the field from the user record in the store. The ids used match the
     * signed-in phones: 10001 for 13800000001 and 11201 for 13812000001.
     */
    private static String payPassword(String userId) {
        return sServer.withStore(s -> Store.stringOf(s.userById(userId), "paypassword"));
    }

    /**
     * Sets the text directly, with no key events. The screens read it when submit is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the wallet and waits for its password item. */
    private static WalletActivity openWallet() throws Exception {
        final WalletActivity wallet = open(WalletActivity.class, new Intent());
        // The balance text fills once the wallet data arrives, and the password item is read only
        // after that.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.text_view_balance)).getText().length() > 0);
        return wallet;
    }

    private static String passwordItem(WalletActivity wallet) {
        return ((CustomInfoItemView) wallet.findViewById(R.id.item_info_manage_password)).getMainTextView().getText().toString();
    }

    @Test
    public void setPayPasswordFromTheWallet() throws Exception {
        signIn("13800000001", "123456");
        WalletActivity wallet = openWallet();
        // User 10001 has no pay password yet, so the item offers to set one. After the save it
        // offers to manage it.
        assertEquals("设置支付密码", passwordItem(wallet));
        wallet.findViewById(R.id.item_info_manage_password).performClick();
        final SetPayPasswordActivity set = (SetPayPasswordActivity) followNext();
        type(set, R.id.edit_text_pay_password, "123456");
        type(set, R.id.edit_text_repeat_password, "123456");
        set.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> set.isFinishing());
        assertEquals(MD5_123456, payPassword("10001"));
        assertEquals("管理支付密码", passwordItem(wallet));
    }

    @Test
    public void changePayPasswordFromTheWallet() throws Exception {
        signIn("13812000001", "123456");
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.item_info_manage_password).performClick();
        final ManagePayPasswordActivity manage = (ManagePayPasswordActivity) followNext();
        // The old password for 11201 is "112233", the same one BerryTest types into the pay
        // dialog.
        type(manage, R.id.edit_text_old_password, "112233");
        type(manage, R.id.edit_text_new_password, "654321");
        type(manage, R.id.edit_text_repeat_password, "654321");
        manage.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> manage.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5_654321, payPassword("11201"));
    }

    @Test
    public void resetForgottenPayPasswordWhilePaying() throws Exception {
        signIn("13812000001", "123456");
        // The pay screen is given a data id, a business kind and an amount as extras.
        Intent intent = new Intent().putExtra(PayActivity.KEY_DATA_ID, "news1")
                .putExtra(PayActivity.KEY_PAY_BUSINESS, PaymentData.PayBusiness.BonusInformation.getValue())
                .putExtra(PayActivity.KEY_MONEY_FLOAT, 10f);
        final PayActivity pay = open(PayActivity.class, intent);
        waitFor(() -> pay.findViewById(R.id.relative_layout_balance_pay).isEnabled());
        pay.findViewById(R.id.relative_layout_balance_pay).performClick();
        waitFor(() -> PayPasswordDialog.grid() != null);
        ((android.view.View) PayPasswordDialog.grid().getParent()).findViewById(R.id.text_view_forget_password).performClick();

        final ResetPayPasswordActivity reset = (ResetPayPasswordActivity) followNext();
        // The reset screen shows the signed-in user's phone.
        assertEquals("13812000001", ((TextView) reset.findViewById(R.id.text_view_phone_number)).getText().toString());
        reset.findViewById(R.id.text_view_count_down).performClick();
        // The code sent by the count-down button is read back with lastVerifyCode. The wait ends
        // once a code has been issued.
        waitFor(() -> sServer.lastVerifyCode("13812000001") != null);
        type(reset, R.id.edit_text_validate_code, sServer.lastVerifyCode("13812000001"));
        type(reset, R.id.edit_text_pay_password, "654321");
        type(reset, R.id.edit_text_repeat_password, "654321");
        reset.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> reset.isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5_654321, payPassword("11201"));
    }

    /** Both fields 6 characters and equal; the old password and the verify code checked by the server. */
    @Test
    public void passwordChecks() throws Exception {
        signIn("13812000001", "123456");
        SetPayPasswordActivity set = open(SetPayPasswordActivity.class, new Intent());
        // Each row holds a password, its repeat and the expected toast. Five or seven characters
        // break the six-digit rule, and equal lengths with different digits break the match rule.
        String[][] refused = {{"12345", "12345", "支付密码必须为6位"}, {"123456", "1234567", "支付密码必须为6位"},
                {"123456", "123457", "两次输入的支付密码不一致"}};
        for (String[] input : refused) {
            type(set, R.id.edit_text_pay_password, input[0]);
            type(set, R.id.edit_text_repeat_password, input[1]);
            set.findViewById(R.id.right_touch_area).performClick();
            // The idle lets the toast post before it is read, and the screen must stay open after
            // each refusal.
            idle(10);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            assertFalse(set.isFinishing());
        }

        final ManagePayPasswordActivity manage = open(ManagePayPasswordActivity.class, new Intent());
        type(manage, R.id.edit_text_old_password, "111111");
        type(manage, R.id.edit_text_new_password, "654321");
        type(manage, R.id.edit_text_repeat_password, "654321");
        manage.findViewById(R.id.right_touch_area).performClick();
        // A wrong old password is refused with this toast once the server has checked it.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        final ResetPayPasswordActivity reset = open(ResetPayPasswordActivity.class, new Intent());
        reset.findViewById(R.id.text_view_count_down).performClick();
        waitFor(() -> sServer.lastVerifyCode("13812000001") != null);
        // Picks a code that cannot match the one issued: "111111" if the issued code is "000000",
        // otherwise "000000".
        type(reset, R.id.edit_text_validate_code, "000000".equals(sServer.lastVerifyCode("13812000001")) ? "111111" : "000000");
        type(reset, R.id.edit_text_pay_password, "654321");
        type(reset, R.id.edit_text_repeat_password, "654321");
        reset.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(manage.isFinishing());
        assertFalse(reset.isFinishing());
        // The stored value for 11201 must still equal this fixed string, so none of the refused
        // attempts changed it.
        assertEquals("d06aeba8c2cb47e45538caf6292b8c77", payPassword("11201"));
    }
}
