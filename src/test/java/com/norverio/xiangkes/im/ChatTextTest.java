/*
 * Runs a text exchange. B's message arrives while A is on the message tab and adds B as the third
 * conversation. Tapping it opens the chat with B. A's reply is relayed to B and records B as A's
 * private-message contact. text() builds a private text message as B would send it, and texts()
 * collects the content text of each chat row.
 */
package com.norverio.xiangkes.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKTextMessage;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatTextTest extends ImTestBase {

    @Test
    public void bWritesAOpensTheConversationFromTheMessageTabAndReplies() throws Exception {
        signInAndConnect();
        ListView conversations = openMessageTab();

        sendConversationFromB(text("你好，张伟"));
        // There are three entries once B's message lands. B's is at index 2, and its item holds
        // the name and the last message on two lines.
        waitFor(() -> conversations.getAdapter().getCount() == 3);
        assertEquals("李娜\n你好，张伟", conversations.getAdapter().getItem(2));

        // Tapping index 2 opens the chat, and the activity comes from the next one started.
        conversations.performItemClick(null, 2, 2);
        ChatActivity chat = (ChatActivity) followNext();
        assertEquals(B_ID, chat.getIntent().getStringExtra(ChatActivity.TARGET_ID));
        // B's message is already in the chat when it opens.
        assertEquals(1, chatList(chat).getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.edit_text_emoj)).setText("你好，李娜");
        chat.findViewById(R.id.text_view_send).performClick();
        // the relay holds the reply for B, and B became A's private-message contact
        waitFor(() -> sServer.withStore(store -> store.list("immessages").size() == 1
                && store.list("imhistory").size() == 1));
        // The relayed reply is addressed to B's id.
        assertEquals(B_ID, sServer.withStore(store -> store.list("immessages").get(0)
                .getAsJsonObject().get("targetId").getAsString()));
        // The contact record stored on the server belongs to A's user id.
        assertEquals(A_ID, sServer.withStore(store -> store.list("imhistory").get(0)
                .getAsJsonObject().get("uid").getAsString()));
        // The chat now holds B's message and A's reply.
        assertEquals(2, chatList(chat).getAdapter().getCount());
        assertTrue(texts(chat).contains("你好，李娜"));
    }

    /**
     * The PrivateChat type together with the TextMessage style mark it as a private text message.
     */
    static XKTextMessage text(String content) {
        XKTextMessage text = new XKTextMessage();
        text.setType(XKBusinessMessageType.PrivateChat.getValue());
        text.setStyle(XKMessageStyleType.TextMessage.getValue());
        text.setTextContent(content);
        return text;
    }

    static List<String> texts(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        ListView list = chatList(chat);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter rather than read from the screen, so rows out
            // of view count too. Rows with no content text view are skipped.
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(R.id.text_view_message_content);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
