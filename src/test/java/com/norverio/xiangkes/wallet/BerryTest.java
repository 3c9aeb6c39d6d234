/*
 * Tests the berry screen: the amount and log loaded from the server, and buying berries with the
 * wallet balance through the recharge screen and the pay-password dialog. openBerry signs in as
 * the user who has a log and waits until the list shows at least six texts, which is two log
 * entries of three texts each. The purchase test then reads the store and the screen again to see
 * the new amount and log entry.
 */
package com.norverio.xiangkes.wallet;

import android.content.Intent;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.berry.BerryActivity;
import com.norverio.xiangkes.berry.recharge.BerryRechargeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h640dp")
public class BerryTest extends WalletTestBase {

    private static BerryActivity openBerry() throws Exception {
        signIn("13812000001", "123456");
        final BerryActivity berry = open(BerryActivity.class, new Intent());
        waitFor(() -> texts(berry.findViewById(R.id.recycler_view_loading_more)).size() >= 6);
        return berry;
    }

    private static String amount(BerryActivity berry) {
        return ((TextView) berry.findViewById(R.id.text_view_berry_amount)).getText().toString();
    }

    @Test
    public void berryAmountAndLog() throws Exception {
        BerryActivity berry = openBerry();
        // Each entry lists its title, time and change in that order. The later entry, a spend of
        // 10, comes before the recharge of 30.
        assertEquals("20", amount(berry));
        assertEquals(Arrays.asList("拨打电话", "2017-03-06 12:00", "- 10", "支付宝充值  ￥30.0", "2017-03-05 12:00", "+ 30"),
                texts(berry.findViewById(R.id.recycler_view_loading_more)));
    }

    @Test
    public void berryAmountWithoutLog() throws Exception {
        signIn("13800000001", "123456");
        final BerryActivity berry = open(BerryActivity.class, new Intent());
        // A user with no log still shows an amount, here 100.
        waitFor(() -> "100".equals(amount(berry)));
    }

    @Test
    public void rechargeBerriesFromTheBalance() throws Exception {
        final BerryActivity berry = openBerry();
        tap(berry.findViewById(R.id.button_berry_recharge));
        final BerryRechargeActivity recharge = (BerryRechargeActivity) followNext();
        final GridView packages = (GridView) recharge.findViewById(R.id.grid_view_pricing_package);
        waitFor(() -> packages.getAdapter() != null);
        assertEquals("可用莓果总数量: 20个", ((TextView) recharge.findViewById(R.id.text_view_current_berry)).getText().toString());
        // Balance pay is only enabled after the screen's data loads, so the test waits for it.
        waitFor(() -> recharge.findViewById(R.id.relative_layout_balance_pay).isEnabled());

        tap(recharge.findViewById(R.id.relative_layout_balance_pay));
        // Balance pay is refused until the agreement box is checked, even before a package is
        // chosen.
        assertEquals("请同意莓果购买协议", ShadowToast.getTextOfLatestToast());

        tap(packages.getChildAt(1));
        idle(ViewConfiguration.getPressedStateDuration()); // a grid takes the tap once its pressed state ends
        tap(recharge.findViewById(R.id.checkbox_agree));
        tap(recharge.findViewById(R.id.relative_layout_balance_pay));
        waitFor(() -> PayPasswordDialog.grid() != null);
        // type sets all six digits at once, and the sixth submits the password.
        PayPasswordDialog.type("112233");
        waitFor(() -> recharge.isFinishing());
        assertEquals("莓果充值成功", ShadowToast.getTextOfLatestToast());
        // With the second package bought, the berries go from 20 to 53, a rise of 33. The balance
        // becomes 90.5, and the newest log entry names a balance recharge of 30.0.
        assertEquals(53, (int) sServer.withStore(s -> Store.intOf(s.userById("11201"), "berry")));
        assertEquals(90.5, sServer.withStore(s -> Store.doubleOf(s.userById("11201"), "balance")), 0.001);
        waitFor(() -> "53".equals(amount(berry)));
        assertEquals("余额充值  ￥30.0", texts(berry.findViewById(R.id.recycler_view_loading_more)).get(0));
    }
}
