package com.norverio.xiangkes.ask;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askcreate.AskSetMoneyActivity;
import com.norverio.xiangkes.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AskRewardTest extends AskTestBase {

    @Test
    public void customAmountIsChecked() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent().putExtra("type", 3).putExtra("requirementId", "10611");
        AskSetMoneyActivity setMoney = open(AskSetMoneyActivity.class, intent);
        setMoney.findViewById(R.id.text_view_ask_setmoney_other).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.edit_text_ask_setmoney);
        TextView tip = (TextView) dialog.findViewById(R.id.text_view_error_tip);
        Button confirm = (Button) dialog.findViewById(R.id.button__ask_setmoney);

        confirm.performClick();
        assertEquals("请输入金额", tip.getText().toString());
        amount.setText("0");
        assertEquals("最少需要打赏1元哦。", tip.getText().toString());
        assertFalse(confirm.isClickable());
        confirm.performClick();
        assertEquals("传入金额不能为0", tip.getText().toString());
        amount.setText("201");
        assertEquals("单次打赏不能超过200元哦。", tip.getText().toString());
        assertFalse(confirm.isClickable());
        amount.setText("123456789012");
        assertEquals("单次打赏不能超过200元哦。", tip.getText().toString());
        assertFalse(confirm.isClickable());
        assertEquals(null, nextStarted());

        amount.setText("30");
        assertEquals("", tip.getText().toString());
        assertTrue(confirm.isClickable());
        confirm.performClick();
        Intent pay = started(PayActivity.class);
        assertEquals(30f, pay.getFloatExtra("money", 0), 0.001);
        assertEquals(3, pay.getIntExtra("business", -1));
        assertEquals("10611", pay.getStringExtra("data_id"));
        assertFalse(dialog.isShowing());
    }
}
