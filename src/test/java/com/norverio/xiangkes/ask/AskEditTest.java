/*
 * Edits the title of the signed-in user's own question from the detail screen's menu and checks
 * the server and the refreshed list. It then deletes the question through the menu and its confirm
 * dialog. The edit reuses the create screen, which is created from the recorded intent; its result
 * is passed back with `receiveResult` so the detail list reloads.
 */
package com.norverio.xiangkes.ask;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.ask.askcreate.AskCreateActivity;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AskEditTest extends AskTestBase {

    @Test
    public void editThenDeleteMyQuestion() throws Exception {
        signIn("13800000601", "123456");
        final AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("requirementId", "10611"));
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view_list_ask_detail);
        waitFor(() -> list.getAdapter() != null);

        // The edit menu item records a start of the create screen, which opens here filled with
        // the question's current title.
        AskViews.menuItem(detail, "编辑");
        Intent editIntent = started(AskCreateActivity.class);
        final AskCreateActivity edit = open(AskCreateActivity.class, editIntent);
        EditText title = (EditText) edit.findViewById(R.id.edit_text_ask_create_title);
        assertEquals("华东地区冷链仓储怎么找？", title.getText().toString());
        title.setText("杭州周边冷链仓储怎么找？");
        edit.findViewById(R.id.right_touch_area).performClick();
        waitFor(edit::isFinishing);
        assertEquals("杭州周边冷链仓储怎么找？", field("title"));

        // Passing the edit result back makes the detail screen reload, and the wait ends when the
        // new title shows in the list.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> AskViews.withText(list, "杭州周边冷链仓储怎么找？") != null);

        idle(10);
        AskViews.menuItem(detail, "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_right).performClick();
        // Confirming the delete finishes the detail screen. The record stays in the store with its
        // `deleted` field set to 1.
        waitFor(detail::isFinishing);
        assertEquals("1", field("deleted"));
    }

    /**
     * Reads a field of question 10611 from the server store; `getAsString` also turns numeric
     * fields into strings, such as `deleted` becoming "1".
     */
    private static String field(String key) {
        return sServer.withStore(store -> store.find("requirements", "id", "10611").get(key).getAsString());
    }
}
