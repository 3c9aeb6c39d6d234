/*
 * Tests answers on the ask detail screen from two sides. A user answers, edits and deletes an
 * answer; the asker opens a chat with an answerer and adopts an answer; a blank answer is refused.
 * Child screens are created from the intents the detail screen recorded. `returnResult` hands
 * their results back so the detail screen reloads. Server state is read through
 * `sServer.withStore`, and `myAnswer` finds user 10001's undeleted answer to a question.
 * `openDetail` and `shown` scroll the list 300 px at a time so that rows below the question get
 * bound before they are searched.
 */
package com.norverio.xiangkes.ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.main.ask.askdetail.AskReplyActivity;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskAnswerTest extends AskTestBase {

    @Test
    public void answerEditAndDeleteMyAnswer() throws Exception {
        signIn("13800000001", "123456");
        final AskDetailActivity detail = openDetail("10612");
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view_list_ask_detail);
        detail.findViewById(R.id.button_ask_detatil_response).performClick();
        // The response click only records a start intent; the reply screen is built from that same
        // intent so its result can be matched to it later.
        Intent replyIntent = started(AskReplyActivity.class);
        final AskReplyActivity reply = open(AskReplyActivity.class, replyIntent);
        ((CountEditTextView) reply.findViewById(R.id.edit_text_ask_reply)).setText("选品先看物流和售后成本。");
        ((ToggleButton) reply.findViewById(R.id.toggle_button_ask_reply)).setChecked(true);
        reply.findViewById(R.id.right_touch_area).performClick();
        // The reply screen finishes once the server has the answer, so `myAnswer` can read it
        // right after.
        waitFor(reply::isFinishing);
        JsonObject answer = myAnswer("10612");
        assertEquals("选品先看物流和售后成本。", answer.get("content").getAsString());
        assertEquals(1, answer.get("public").getAsInt());

        returnResult(detail, replyIntent, reply);
        waitFor(() -> shown(list, "编辑"));
        // While the user has an answer, the bottom answer button area is hidden; it becomes
        // visible again after the delete at the end.
        assertEquals(View.GONE, detail.findViewById(R.id.relative_layout_button_area).getVisibility());

        // The edit item reopens the reply screen filled with the current answer text.
        AskViews.withText(list, "编辑").performClick();
        Intent editIntent = started(AskReplyActivity.class);
        final AskReplyActivity edit = open(AskReplyActivity.class, editIntent);
        CountEditTextView text = (CountEditTextView) edit.findViewById(R.id.edit_text_ask_reply);
        assertEquals("选品先看物流和售后成本。", text.getText());
        text.setText("选品先看物流、售后和退货成本。");
        edit.findViewById(R.id.right_touch_area).performClick();
        waitFor(edit::isFinishing);
        assertEquals("选品先看物流、售后和退货成本。", myAnswer("10612").get("content").getAsString());

        returnResult(detail, editIntent, edit);
        waitFor(() -> shown(list, "选品先看物流、售后和退货成本。"));
        AskViews.withText(list, "删除").performClick();
        // The delete item shows a confirm dialog, and its right button sends the delete. The
        // success toast is the sign to check the store.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_right).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(myAnswer("10612"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_layout_button_area).getVisibility());
    }

    @Test
    public void askerChatsWithAndAdoptsAnAnswer() throws Exception {
        // Signs in as the user who asked question 10611, so the list offers chat and adopt on
        // others' answers.
        signIn("13800000601", "123456");
        AskDetailActivity detail = openDetail("10611");
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view_list_ask_detail);
        // The asker does not answer her own question.
        assertEquals(View.GONE, detail.findViewById(R.id.relative_layout_button_area).getVisibility());
        waitFor(() -> shown(list, "私信"));

        AskViews.withText(list, "私信").performClick();
        Intent chat = started(ChatActivity.class);
        // The chat intent carries the answerer's id as "target" and the answerer's name as "name".
        assertEquals("10002", chat.getStringExtra("target"));
        assertEquals("李娜", chat.getStringExtra("name"));

        // The answerer's balance is read before adopting, so the reward can be checked as a
        // difference afterwards.
        double balance = sServer.withStore(store -> store.userById("10002").get("balance").getAsDouble());
        idle(10);
        AskViews.withText(list, "采纳").performClick();
        // Adoption goes through the server, so the test waits until answer 10621 has `accept` set
        // to 1; only then is the question checked as closed.
        waitFor(() -> sServer.withStore(store -> store.find("answers", "id", "10621").get("accept").getAsInt() == 1));
        assertEquals(1, sServer.withStore(store -> store.find("requirements", "id", "10611").get("closed").getAsInt()).intValue());
        // The question's reward goes to the adopted answer.
        assertEquals(balance + 20, sServer.withStore(store -> store.userById("10002").get("balance").getAsDouble()), 0.001);
        // After adoption the adopt button disappears but the chat button stays.
        waitFor(() -> AskViews.withText(list, "采纳") == null);
        assertNotNull(AskViews.withText(list, "私信"));
    }

    @Test
    public void emptyAnswerIsRefused() throws Exception {
        signIn("13800000001", "123456");
        AskDetailActivity detail = openDetail("10612");
        detail.findViewById(R.id.button_ask_detatil_response).performClick();
        AskReplyActivity reply = open(AskReplyActivity.class, started(AskReplyActivity.class));
        ((CountEditTextView) reply.findViewById(R.id.edit_text_ask_reply)).setText("   ");
        reply.findViewById(R.id.right_touch_area).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertFalse(reply.isFinishing());
        assertNull(myAnswer("10612"));
    }

    /**
     * Opens the detail screen for a requirement id and waits for the list adapter. It idles, then
     * scrolls 300 px so answer rows below the question header are bound.
     */
    private static AskDetailActivity openDetail(String id) throws Exception {
        final AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("requirementId", id));
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view_list_ask_detail);
        waitFor(() -> list.getAdapter() != null);
        idle(100);
        list.scrollBy(0, 300);
        idle(10);
        return detail;
    }

    /** Hands the finished screen's result back to the detail screen that started it. */
    private static void returnResult(Activity detail, Intent request, Activity finished) {
        // `receiveResult` delivers the finished screen's result code and intent to the detail
        // screen as the reply to `request`; `idle(10)` lets it act on them.
        shadowOf(detail).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(10);
    }

    /** Scrolls the list down a bit and tells whether a view shows the text. */
    private static boolean shown(RecyclerView list, String text) {
        // When used inside `waitFor`, each poll scrolls another 300 px, so a row further down is
        // reached over several polls.
        list.scrollBy(0, 300);
        idle(10);
        return AskViews.withText(list, text) != null;
    }

    /**
     * Scans the store's "answers" for one whose `reqid` matches and whose `uid` is "10001",
     * skipping any with `deleted` equal to 1. It returns a deep copy of the first match, so later
     * server changes do not alter what the test checks. It returns null when nothing matches.
     */
    private static JsonObject myAnswer(String reqId) {
        return sServer.withStore(store -> {
            for (com.google.gson.JsonElement e : store.list("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (reqId.equals(a.get("reqid").getAsString()) && "10001".equals(a.get("uid").getAsString())
                        && !(a.has("deleted") && a.get("deleted").getAsInt() == 1)) {
                    return a.deepCopy();
                }
            }
            return null;
        });
    }
}
