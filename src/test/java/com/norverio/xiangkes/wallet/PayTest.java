/*
 * Drives PayActivity end to end against the local test server for each way of paying a reward:
 * account balance with the pay password, Alipay and WeChat, plus the refused cases. Each test
 * signs in and opens the screen through openPay, which waits until the balance row has left its
 * loading text. It then clicks a payment row and waits for the activity to finish or for a toast.
 * Outcomes are checked both on the screen's result code and in the server's store, through the
 * payments record keyed by the data id and the user's balance; WalletTestBase restarts the server
 * before each test, so every balance starts from the seed.
 */
package com.norverio.xiangkes.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.pay.PayActivity;
import com.norverio.xiangkes.wallet.password.setpassword.SetPayPasswordActivity;
import com.norverio.xiangkes.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends WalletTestBase {

    /** Opens PayActivity as the reward screens do and waits for the balance row. */
    private static PayActivity openPay(String dataId, PaymentData.PayBusiness business, float money) throws Exception {
        Intent intent = new Intent();
        intent.putExtra(PayActivity.KEY_DATA_ID, dataId);
        // The business goes in as its int value; refusedPayments shows that without it the
        // activity finishes at once with a toast.
        intent.putExtra(PayActivity.KEY_PAY_BUSINESS, business.getValue());
        intent.putExtra(PayActivity.KEY_MONEY_FLOAT, money);
        final PayActivity pay = open(PayActivity.class, intent);
        // The balance row reads 正在加载 until the balance request answers; an assertion made before
        // that would compare against the loading text.
        waitFor(() -> !balanceText(pay).equals("正在加载"));
        return pay;
    }

    private static String balanceText(Activity pay) {
        return ((TextView) pay.findViewById(R.id.text_view_balance)).getText().toString();
    }

    /**
     * Reads the balance from the server's store rather than the screen, so it shows what the
     * payment actually moved.
     */
    private static double balance(String userId) {
        return sServer.withStore(s -> Store.doubleOf(s.userById(userId), "balance"));
    }

    @Test
    public void payArticleRewardFromBalance() throws Exception {
        signIn("13812000001", "123456");
        final PayActivity pay = openPay("news1", PaymentData.PayBusiness.BonusInformation, 20.5f);
        // User 13812000001 is the store's user 11201 with 120.5; the reward of 20.5 fits, so
        // paying from the balance is offered.
        assertEquals("账户余额: ￥120.5", balanceText(pay));

        pay.findViewById(R.id.relative_layout_balance_pay).performClick();
        // The pay password dialog is up once its digit grid exists, and typing six digits submits
        // it; 112233 is this user's password, and 120.5 − 20.5 leaves the 100.0 checked below.
        waitFor(() -> PayPasswordDialog.grid() != null);
        PayPasswordDialog.type("112233");
        waitFor(() -> pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(100.0, balance("11201"), 0.001);
        assertEquals(1, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "news1"), "paid")));
    }

    @Test
    public void payQuestionRewardByAlipay() throws Exception {
        signIn("13800000001", "123456");
        final PayActivity pay = openPay("req1", PaymentData.PayBusiness.BonusRequirement, 100f);
        // This user has 50.0 against a reward of 100, so the row says the balance is short and the
        // balance option is disabled; only the external channels remain.
        assertEquals("￥50.0 (账户余额不足)", balanceText(pay));
        assertFalse(pay.findViewById(R.id.relative_layout_balance_pay).isEnabled());

        // A result starting with resultStatus={9000} makes PayTask post TRADE_SUCCESS for the
        // order's out_trade_no to its notify_url, which is how the server's record becomes paid;
        // the queued answer serves one pay() call only.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={out_trade_no=\"1\"&success=\"true\"}");
        pay.findViewById(R.id.relative_layout_ali_pay).performClick();
        waitFor(() -> pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The server records method 2 for Alipay; the WeChat test below expects 1.
        assertEquals(2, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "req1"), "method")));
        assertEquals(1, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "req1"), "paid")));
    }

    @Test
    public void payArticleRewardByWeChat() throws Exception {
        signIn("13800000001", "123456");
        final PayActivity pay = openPay("news2", PaymentData.PayBusiness.BonusInformation, 5f);

        WXAPIFactory.setWXAppInstalledForTest(true);
        // WeChat must be reported as installed and result 0 queued before the click, which then
        // leads to WXPayEntryActivity being started.
        WXAPIFactory.setNextPayResultForTest(0);
        pay.findViewById(R.id.relative_layout_wechat_pay).performClick();
        // The wait checks that the next started activity is WXPayEntryActivity before followNext
        // opens it.
        waitFor(() -> {
            Intent next = shadowOf(pay.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(WXPayEntryActivity.class.getName());
        });
        Activity entry = followNext();
        assertTrue(entry.isFinishing());
        // The entry activity finishes on its own; idling lets its result reach PayActivity, which
        // then finishes with RESULT_OK.
        idle(10);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "news2"), "method")));
        assertEquals(1, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "news2"), "paid")));
    }

    /** Wrong extras, a missing pay password, a wrong one, an Alipay answer no test set, and a WeChat payment cancelled. */
    @Test
    public void refusedPayments() throws Exception {
        // Without a business extra the activity finishes at once with a toast saying the business
        // type is wrong.
        PayActivity bad = open(PayActivity.class, new Intent().putExtra(PayActivity.KEY_DATA_ID, "x"));
        assertTrue(bad.isFinishing());
        assertEquals("传入业务类型不正确", ShadowToast.getTextOfLatestToast());

        signIn("13800000001", "123456");
        PayActivity pay = openPay("news3", PaymentData.PayBusiness.BonusInformation, 10f);
        pay.findViewById(R.id.relative_layout_balance_pay).performClick();
        // User 10001 has no pay password yet, so tapping balance pay shows a dialog instead of the
        // password grid; its right button leads to SetPayPasswordActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        assertEquals(SetPayPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Stores a pay password for user 10001 directly in the store, so the next balance tap
        // opens the grid; the 111111 typed below does not match it.
        sServer.withStore(s -> {
            s.userById("10001").addProperty("paypassword", "d06aeba8c2cb47e45538caf6292b8c77");
            return null;
        });
        idle(10);
        pay.findViewById(R.id.relative_layout_balance_pay).performClick();
        waitFor(() -> PayPasswordDialog.grid() != null);
        PayPasswordDialog.type("111111");
        waitFor(() -> "支付密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // A wrong password leaves the activity open and the seeded balance of 50.0 untouched.
        assertEquals(50.0, balance("10001"), 0.001);

        // an answer no test set: Alipay's comes back unpaid
        tap(pay.findViewById(R.id.relative_layout_ali_pay));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "news3"), "paid")));

        WXAPIFactory.setWXAppInstalledForTest(true);
        // A next WeChat result of -2 is handled as a cancellation: a 取消支付 toast, with PayActivity
        // staying open.
        WXAPIFactory.setNextPayResultForTest(-2);
        pay.findViewById(R.id.relative_layout_wechat_pay).performClick();
        waitFor(() -> shadowOf(pay.getApplication()).peekNextStartedActivity() != null);
        followNext();
        idle(10);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }
}
