/*
 * Exercises WithdrawActivity, reached from the wallet's withdraw button, for user 11201, who has a
 * bound Alipay account and a seeded balance of 120.5. openWithdraw signs in, waits for the wallet
 * balance to load and follows into the withdrawal screen. The tests then type an amount, confirm
 * and type the pay password. Results are read from toasts and from the server store: the balance
 * and the withdrawals list.
 */
package com.norverio.xiangkes.wallet;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.wallet.aliaccount.CustomInputInfoItemView;
import com.norverio.xiangkes.wallet.withdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Pins the screen size qualifiers that these tests' activities are laid out with.
 */
@Config(qualifiers = "w360dp-h640dp")
public class WithdrawTest extends WalletTestBase {

    /** Signs in the user with a bound Alipay account and opens the withdrawal from the wallet. */
    private static WithdrawActivity openWithdraw(WalletActivity[] walletOut) throws Exception {
        signIn("13812000001", "123456");
        final WalletActivity wallet = open(WalletActivity.class, new Intent());
        waitFor(() -> ((TextView) wallet.findViewById(R.id.text_view_balance)).getText().length() > 0);
        tap(wallet.findViewById(R.id.button_withdraw));
        // walletOut is an out-parameter: when given, the caller also gets the wallet, so it can
        // check the wallet's balance after the withdrawal.
        if (walletOut != null) walletOut[0] = wallet;
        return (WithdrawActivity) followNext();
    }

    private static EditText money(WithdrawActivity withdraw) {
        return ((CustomInputInfoItemView) withdraw.findViewById(R.id.input_item_money)).getInputEditText();
    }

    private static double balance() {
        return sServer.withStore(s -> Store.doubleOf(s.userById("11201"), "balance"));
    }

    @Test
    public void withdrawToAlipay() throws Exception {
        WalletActivity[] wallet = new WalletActivity[1];
        final WithdrawActivity withdraw = openWithdraw(wallet);
        assertEquals("zhaomin@example.com",
                ((CustomInputInfoItemView) withdraw.findViewById(R.id.input_item_account)).getInputContent());
        // The amount field's hint carries the current balance.
        assertEquals("当前余额120.5元", money(withdraw).getHint().toString());

        tap(money(withdraw));
        // 120.5 − 60.5 = 60.0, checked in the store and then on the wallet screen, which must have
        // refreshed once the withdrawal finished.
        money(withdraw).setText("60.5");
        tap(withdraw.findViewById(R.id.button_confirm));
        PayPasswordDialog.type("112233");
        waitFor(() -> withdraw.isFinishing());
        assertEquals(60.0, balance(), 0.001);
        assertEquals(1, (int) sServer.withStore(s -> s.list("withdrawals").size()));
        assertEquals("￥60.0", ((TextView) wallet[0].findViewById(R.id.text_view_balance)).getText().toString());
    }

    /** The amount: two decimals at most, numeric, within the balance, at least 50; then the password. */
    @Test
    public void amountAndPasswordChecks() throws Exception {
        final WithdrawActivity withdraw = openWithdraw(null);
        // The field filters input as it is set: more than two decimals are cut, so 1.23456 becomes
        // 1.23, and a leading point is rejected, leaving the field empty.
        money(withdraw).setText("1.23456");
        assertEquals("1.23", money(withdraw).getText().toString());
        money(withdraw).setText(".5");
        assertEquals("", money(withdraw).getText().toString());

        // Each pair is an amount and the toast it must raise, and none may open the password grid;
        // 120.51 is one cent over the balance and 49.99 one cent under the 50 minimum.
        String[][] refused = {{"", "请输入提现金额"}, {"5.5.5", "输入有误"}, {"120.51", "提现金额不能超过余额"},
                {"49.99", "提现金额不能少于50元"}};
        for (String[] amount : refused) {
            money(withdraw).setText(amount[0]);
            withdraw.findViewById(R.id.button_confirm).performClick();
            idle(10);
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
            assertNull(PayPasswordDialog.grid());
        }

        money(withdraw).setText("50");
        withdraw.findViewById(R.id.button_confirm).performClick();
        // 50 passes every check, so the grid opens; 123456 is not this user's pay password
        // (112233), so the withdrawal fails and the balance stays 120.5.
        PayPasswordDialog.type("123456");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(120.5, balance(), 0.001);
    }
}
