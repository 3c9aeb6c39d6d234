/*
 * Checks the wallet screen against the seeded data for user 11201: the balance text, the password
 * item's label and, through the right touch area, the transaction list in DetailPayActivity.
 */
package com.norverio.xiangkes.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.norverio.xiangkes.wallet.detail.DetailPayActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class WalletTest extends WalletTestBase {

    @Test
    public void walletShowsBalanceAndTransactions() throws Exception {
        signIn("13812000001", "123456");
        final WalletActivity wallet = open(WalletActivity.class, new Intent());
        final TextView balance = (TextView) wallet.findViewById(R.id.text_view_balance);
        // The balance text stays empty until the server answers.
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("￥120.5", balance.getText().toString());
        assertEquals("管理支付密码", ((CustomInfoItemView) wallet.findViewById(R.id.item_info_manage_password))
                .getMainTextView().getText().toString());

        wallet.findViewById(R.id.right_touch_area).performClick();
        final DetailPayActivity detail = (DetailPayActivity) followNext();
        // texts flattens the list into its visible strings, three per transaction (title, date,
        // signed amount); six means both seeded entries are shown, the later date first.
        waitFor(() -> texts(detail.findViewById(R.id.lce_content)).size() >= 6);
        assertEquals(Arrays.asList("打赏文章", "2017-03-06", "-29.50", "回答问题获得赏金", "2017-03-05", "+150.00"),
                texts(detail.findViewById(R.id.lce_content)));
    }
}
