package com.norverio.xiangkes.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestBase {

    /** Opens PayActivity as the reward screens do and waits for the balance row. */
    static PayActivity openPay(String dataId, PaymentData.PayBusiness business, float money) throws Exception {
        Intent intent = new Intent();
        intent.putExtra(PayActivity.KEY_DATA_ID, dataId);
        intent.putExtra(PayActivity.KEY_PAY_BUSINESS, business.getValue());
        intent.putExtra(PayActivity.KEY_MONEY_FLOAT, money);
        final PayActivity pay = open(PayActivity.class, intent);
        waitFor(() -> pay.findViewById(R.id.relative_layout_balance_pay).isEnabled()
                || ((TextView) pay.findViewById(R.id.text_view_balance)).getText().toString().contains("不足"));
        return pay;
    }

    /** Types the pay password into the dialog the balance row opened. */
    static void enterPayPassword(String password) throws Exception {
        waitFor(() -> passwordView() != null);
        ((EditText) passwordView().getChildAt(0)).setText(password);
    }

    private static ViewGroup passwordView() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(R.id.grid_password_view) : null;
            if (view != null) return (ViewGroup) view;
        }
        return null;
    }

    @Test
    public void payArticleRewardFromBalance() throws Exception {
        signIn("13812000001", "123456");
        final PayActivity pay = openPay("news1", PaymentData.PayBusiness.BonusInformation, 20.5f);
        assertEquals("账户余额: ￥120.5", ((TextView) pay.findViewById(R.id.text_view_balance)).getText().toString());

        pay.findViewById(R.id.relative_layout_balance_pay).performClick();
        enterPayPassword("112233");
        waitFor(() -> pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(100.0, sServer.withStore(s -> Store.doubleOf(s.userById("11201"), "balance")), 0.001);
        assertEquals(1, (int) sServer.withStore(s -> Store.intOf(s.find("payments", "dataid", "news1"), "paid")));
    }
}
