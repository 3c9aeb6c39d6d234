/*
 * Checks A's private-message contacts list against the server's imhistory entries. 10003 is added
 * after B, so it appears first under its server name. Deleting that row through the confirm dialog
 * removes it from the screen and from the server list. Tapping B's remaining row starts B's chat
 * and stores B as a local XKMessagePerson with the right name.
 */
package com.norverio.xiangkes.im;

import android.app.Dialog;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKMessagePerson;
import com.norverio.xiangkes.imhistory.ImHistoryActivity;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ImHistoryTest extends ImTestBase {

    @Test
    public void contactsListNewestFirstDeleteOneAndOpenTheOthersChat() throws Exception {
        signIn(A_PHONE, "123456");
        addContactOfA(B_ID);
        addContactOfA("10003");
        // Waits until both rows are laid out; position 1 must exist before the names are read.
        ImHistoryActivity contacts = openContacts(2);
        assertEquals("王强", name(contacts, 0));
        assertEquals(B_NAME, name(contacts, 1));

        contactRow(contacts, 0).findViewById(R.id.linear_layout_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button_right is the dialog's confirm; the row is removed only after it is pressed.
        dialog.findViewById(R.id.button_right).performClick();
        // With one contact left, position 1 has no row and contactRow returns null.
        waitFor(() -> contactRow(contacts, 1) == null);
        assertEquals(B_NAME, name(contacts, 0));
        // The server's imhistory list drops from 2 entries to 1, so the delete reached the server
        // and not only the screen.
        assertEquals(1, (int) sServer.withStore(store -> store.list("imhistory").size()));

        contactRow(contacts, 0).findViewById(R.id.relative_layout_resource_person).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(B_ID, chat.getStringExtra(ChatActivity.TARGET_ID));
        // The DBFlow query reads the app's local table to check that B was saved when the chat was
        // opened.
        XKMessagePerson person = new Select().from(XKMessagePerson.class)
                .where(Condition.column("id").eq(B_ID)).querySingle();
        assertEquals(B_NAME, person.getName());
    }

    /**
     * Reads the user name text of a laid-out contact row. It throws a NullPointerException if
     * there is no row at that position.
     */
    private static String name(ImHistoryActivity contacts, int position) {
        return ((TextView) contactRow(contacts, position).findViewById(R.id.text_view_user_name)).getText().toString();
    }
}
