/*
 * Checks the reward screen for a question. A preset amount goes through the pay screen and, once
 * paid, publishes the question with that reward. A custom amount entered in a dialog is validated
 * on every change, and only a valid amount starts payment. The pay screen is created from the
 * intent the reward screen recorded, and the payment SDK's answer is preset so no real payment
 * runs.
 */
package com.norverio.xiangkes.ask;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askcreate.AskSetMoneyActivity;
import com.norverio.xiangkes.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskRewardTest extends AskTestBase {

    @Test
    public void paidRewardPublishesTheQuestion() throws Exception {
        final String id = AskViews.addQuestion(sServer, "10001", "报关行怎么选？", server.XKServer.now());
        // Seeds the question and then sets it unpublished, so the test can see payment publish it.
        // The lambda returns null because `withStore` expects a value.
        sServer.withStore(store -> {
            store.find("requirements", "id", id).addProperty("published", 0);
            return null;
        });
        signIn("13800000001", "123456");
        Intent intent = new Intent().putExtra("type", 3).putExtra("requirementId", id);
        final AskSetMoneyActivity setMoney = open(AskSetMoneyActivity.class, intent);
        setMoney.findViewById(R.id.button_setMoney3).performClick();
        Intent payIntent = started(PayActivity.class);
        // The third preset button asks the pay screen for 20.
        assertEquals(20f, payIntent.getFloatExtra("money", 0), 0.001);

        final PayActivity pay = open(PayActivity.class, payIntent);
        // Waits until the balance text no longer shows the loading label, meaning the pay screen
        // has loaded its data.
        waitFor(() -> !"正在加载".equals(((TextView) pay.findViewById(R.id.text_view_balance)).getText().toString()));
        // Presets the answer the next PayTask call returns, so the Alipay click completes without
        // a network call.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={out_trade_no=\"1\"&success=\"true\"}");
        pay.findViewById(R.id.relative_layout_ali_pay).performClick();
        waitFor(pay::isFinishing);
        // The pay result is passed to the reward screen, which then finishes with a result of 300.
        // Afterwards the question is published with `b` 1 and money 20.
        shadowOf(setMoney).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(setMoney::isFinishing);

        assertEquals(300, shadowOf(setMoney).getResultIntent().getIntExtra("result", 0));
        JsonObject question = sServer.withStore(store -> store.find("requirements", "id", id).deepCopy());
        assertEquals(1, question.get("published").getAsInt());
        assertEquals(1, question.get("b").getAsInt());
        assertEquals(20, question.get("money").getAsInt());
    }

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

        // Clicking with nothing typed shows the enter-amount tip.
        confirm.performClick();
        assertEquals("请输入金额", tip.getText().toString());
        // Each `setText` triggers the dialog's check at once: the tip updates and the confirm
        // button becomes unclickable.
        amount.setText("0");
        assertEquals("最少需要打赏1元哦。", tip.getText().toString());
        assertFalse(confirm.isClickable());
        // `performClick` still runs the click listener on an unclickable button, and the listener
        // shows its own zero-amount message.
        confirm.performClick();
        assertEquals("传入金额不能为0", tip.getText().toString());
        amount.setText("201");
        assertEquals("单次打赏不能超过200元哦。", tip.getText().toString());
        assertFalse(confirm.isClickable());
        // A 12-digit amount, larger than an int can hold, still gets the over-200 tip rather than
        // an error.
        amount.setText("123456789012");
        assertEquals("单次打赏不能超过200元哦。", tip.getText().toString());
        assertFalse(confirm.isClickable());
        // None of the refused amounts started the pay screen.
        assertEquals(null, nextStarted());

        // A valid amount clears the tip and makes the button clickable again.
        amount.setText("30");
        assertEquals("", tip.getText().toString());
        assertTrue(confirm.isClickable());
        confirm.performClick();
        Intent pay = started(PayActivity.class);
        // The pay intent carries the amount, business type 3 and the question id as `data_id`, and
        // the dialog closes.
        assertEquals(30f, pay.getFloatExtra("money", 0), 0.001);
        assertEquals(3, pay.getIntExtra("business", -1));
        assertEquals("10611", pay.getStringExtra("data_id"));
        assertFalse(dialog.isShowing());
    }
}
