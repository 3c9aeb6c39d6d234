/*
 * Checks that a stored conversation belongs to a target and an account together. A row saved for
 * account 10003 with target B_ID must keep its content after the signed-in account sends B_ID a
 * message, which writes a row of its own.
 */
package com.norverio.xiangkes.im;

import android.widget.EditText;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKConversation;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConversationOwnerTest extends ImTestBase {

    @Test
    public void anotherAccountsConversationWithTheSameUserStaysItsOwn() throws Exception {
        // 王强 (10003) chatted with B on this phone before A signed in
        XKConversation theirs = new XKConversation();
        theirs.setTargetId(B_ID);
        theirs.setBelongUserId("10003");
        theirs.setConversationContent("王强的消息");
        theirs.save();
        signInAndConnect();

        ChatActivity chat = openChatWithB();
        ((EditText) chat.findViewById(R.id.edit_text_emoj)).setText("你好，李娜");
        chat.findViewById(R.id.text_view_send).performClick();
        // One message in the server's store shows the send has finished before the local rows are
        // read.
        waitFor(() -> sServer.withStore(store -> store.list("immessages").size() == 1));

        assertEquals("王强的消息", conversationOf("10003").getConversationContent());
        assertEquals("你好，李娜", conversationOf(A_ID).getConversationContent());
    }

    /**
     * Looks up the one conversation row that matches both the target and the owning account.
     */
    private static XKConversation conversationOf(String userId) {
        return new Select().from(XKConversation.class)
                .where(Condition.column("targetId").eq(B_ID), Condition.column("belongUserId").eq(userId))
                .querySingle();
    }
}
