/*
 * Tests binding a withdrawal account from the wallet. For a user without one, the withdraw button
 * leads through a dialog to the account screen. That screen requires both the account and the real
 * name before the server stores them, and afterwards the same button opens the withdraw screen
 * directly.
 */
package com.norverio.xiangkes.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.wallet.aliaccount.AliAccountActivity;
import com.norverio.xiangkes.wallet.aliaccount.CustomInputInfoItemView;
import com.norverio.xiangkes.wallet.withdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h640dp")
public class AliAccountTest extends WalletTestBase {

    @Test
    public void bindAliAccountFromTheWallet() throws Exception {
        signIn("13800000001", "123456");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        tap(wallet.findViewById(R.id.button_withdraw));
        // For user 10001, the withdraw button first shows a dialog, and its right button opens the
        // account screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_right));
        final AliAccountActivity account = (AliAccountActivity) followNext();
        final CustomInputInfoItemView accountItem = (CustomInputInfoItemView) account.findViewById(R.id.input_item_account);
        CustomInputInfoItemView nameItem = (CustomInputInfoItemView) account.findViewById(R.id.input_item_name);
        // The field checks start only once the latest dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("真实姓名", ((TextView) nameItem.findViewById(R.id.text_view_main_text)).getText().toString());

        account.findViewById(R.id.button_confirm).performClick();
        // The empty account is reported first. The name is only checked once an account is filled
        // in.
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        accountItem.setInputContent("zhangwei@example.com");
        // The short idle lets the main looper run after the input changes, before confirm is
        // clicked again.
        idle(10);
        account.findViewById(R.id.button_confirm).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());

        tap(nameItem.getInputEditText());
        nameItem.setInputContent("张伟");
        idle(10);
        tap(account.findViewById(R.id.button_confirm));
        waitFor(() -> account.isFinishing());
        // Store.stringOf reads the field from the stored user. Both fields land on 10001, the
        // signed-in user.
        assertEquals("zhangwei@example.com", sServer.withStore(s -> Store.stringOf(s.userById("10001"), "alipayaccount")));
        assertEquals("张伟", sServer.withStore(s -> Store.stringOf(s.userById("10001"), "alipayname")));

        idle(10);
        // With an account bound, the same button now starts the withdraw screen instead of the
        // dialog.
        tap(wallet.findViewById(R.id.button_withdraw));
        assertEquals(WithdrawActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
