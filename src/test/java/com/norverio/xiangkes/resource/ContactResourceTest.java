/*
 * Tests contacting a resource from its card. One test calls, then messages, and reads the call log
 * and the caller's berries after each. The other checks which dialog a call brings up for each
 * thing the caller or callee lacks, and that none of these logs a call. `assertDialog` changes
 * caller 10504 in the store, taps call, waits for a new dialog with the expected text and then
 * resets the caller. Both tests read and change the shared server store.
 */
package com.norverio.xiangkes.resource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.call.CallActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ConfirmContactActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.sendmessage.SendMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactResourceTest extends AppTestBase {

    @Test
    public void callThenMessageAResourcePayingInBerries() throws Exception {
        // Opens the card of resource 10501 as caller 10504.
        ResourceBusinessCardActivity card = openCard("10501");
        card.findViewById(R.id.button_call).performClick();
        // Calling first asks for confirmation on its own screen.
        Intent confirm = waitForStart(ConfirmContactActivity.class);
        ConfirmContactActivity confirmActivity = open(ConfirmContactActivity.class, confirm);
        confirmActivity.findViewById(R.id.button_confirm).performClick();
        // Hands RESULT_OK with no data back to the card, as the confirm screen would on a device,
        // so the card goes on to the call.
        shadowOf(card).receiveResult(confirm, Activity.RESULT_OK, null);
        final CallActivity call = open(CallActivity.class, waitForStart(CallActivity.class));
        // Moves the clock along so the call can reach its connected state.
        idle(3000);
        waitFor(() -> "拨打成功，请等候".equals(((TextView) call.findViewById(R.id.text_view_call_status)).getText().toString()));
        // The format is caller:resource:type:berries; a call is type 0, and the berries drop from
        // the seeded 100 to 90.
        assertEquals("10504:10501:0:90", lastLogAndBerry());

        // Lets the call finish before the next tap on the card.
        idle(10);
        card.findViewById(R.id.button_send_message).performClick();
        final SendMessageActivity send = open(SendMessageActivity.class, waitForStart(SendMessageActivity.class));
        ((CountEditTextView) send.findViewById(R.id.edit_text_message_content)).setText("您好，想约个采访");
        send.findViewById(R.id.button_send).performClick();
        // The send is confirmed by a dialog saying the other side was told by SMS.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).toString().contains("您的消息已通过短信提醒对方"));
        // A message is type 1 and takes 5 more berries, 90 to 85.
        assertEquals("10504:10501:1:85", lastLogAndBerry());
    }

    @Test
    public void whatTheCallerLacksPicksTheDialog() throws Exception {
        ResourceBusinessCardActivity card = openCard("10501");
        // Counts the logs first, to show at the end that no refused call was logged.
        int logs = sServer.withStore(store -> store.list("calllogs").size());
        // With 5 berries, fewer than a call's 10, the dialog offers a recharge.
        assertDialog(card, user -> user.addProperty("berry", 5), "去充值");
        assertDialog(card, user -> user.addProperty("user_verify_status", 0), "去认证");
        assertDialog(card, user -> user.addProperty("position", ""), "去完善");
        assertDialog(card, user -> user.addProperty("user_verify_status", 1), "审核中");
        sServer.withStore(store -> {
            // Sets the callee's hours, written as hour×100, to start one hour from now and end two
            // hours from now; at 14:xx that is 1500 to 1600, so now lies outside, and at 23:xx the
            // `% 24` gives 0 and 100.
            store.userById("10501").addProperty("callstart", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24 * 100);
            store.userById("10501").addProperty("callend", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24 * 100);
            return null;
        });
        assertDialog(card, user -> { }, "之间接受电话");
        sServer.withStore(store -> {
            // With the window cleared and `acceptcall` set to 0, the callee takes no calls at all.
            store.userById("10501").addProperty("callstart", 0);
            store.userById("10501").addProperty("callend", 0);
            store.userById("10501").addProperty("acceptcall", 0);
            return null;
        });
        assertDialog(card, user -> { }, "暂不接受电话");
        // None of the dialog cases added a call log.
        assertEquals(logs, (int) sServer.withStore(store -> store.list("calllogs").size()));
        sServer.withStore(store -> {
            // Puts the callee's `acceptcall` back to 1.
            store.userById("10501").addProperty("acceptcall", 1);
            return null;
        });
    }

    private ResourceBusinessCardActivity openCard(String resourceId) throws Exception {
        signIn("13800010504", "123456");
        final ResourceBusinessCardActivity card = open(ResourceBusinessCardActivity.class,
                new Intent().putExtra("resource_id", resourceId));
        waitFor(() -> card.findViewById(R.id.linear_layout_bottom_view).isShown());
        return card;
    }

    /** Changes the signed-in caller 10504, calls, finds the text in the dialog shown; the caller is then as seeded. */
    private void assertDialog(ResourceBusinessCardActivity card, Consumer<JsonObject> change, String text) throws Exception {
        sServer.withStore(store -> {
            change.accept(store.userById("10504"));
            return null;
        });
        // Remembers the current dialog so the wait accepts only one shown after this tap.
        final Dialog before = ShadowDialog.getLatestDialog();
        // Lets the previous dialog's dismissal settle before the next tap.
        idle(10);
        card.findViewById(R.id.button_call).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(text));
        ShadowDialog.getLatestDialog().dismiss();
        // A refused call starts no activity.
        assertTrue(nextStarted() == null);
        sServer.withStore(store -> {
            JsonObject user = store.userById("10504");
            user.addProperty("berry", 100);
            user.addProperty("user_verify_status", 2);
            user.addProperty("position", "顾问");
            return null;
        });
    }

    /** The intent that starts that activity, once the app asks for it (the clock runs meanwhile). */
    private static Intent waitForStart(Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand out what it found, since a lambda cannot assign
        // a local variable.
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            idle(100);
            Intent next = nextStarted();
            // Started intents for other classes are consumed and dropped while waiting.
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    private static String lastLogAndBerry() {
        return sServer.withStore(store -> {
            // Reads the most recent call log entry, the last in the list.
            JsonObject log = store.list("calllogs").get(store.list("calllogs").size() - 1).getAsJsonObject();
            return log.get("userid").getAsString() + ":" + log.get("resourceid").getAsString() + ":"
                    + log.get("type").getAsInt() + ":" + store.userById("10504").get("berry").getAsInt();
        });
    }
}
