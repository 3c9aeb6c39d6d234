/*
 * Covers actions on single chat rows. The first test sends text before IM connects, so the local
 * database marks it failed. It then starts the connect service by hand and resends through the
 * fail icon's dialog. It uses the long-press menu to copy the text to the clipboard and to delete
 * it. The second test marks a received voice clip as a failed download while its file is missing,
 * then fetches it again once the file is on the server. The helpers read row 0 only, which suits
 * chats holding one message.
 */
package com.norverio.xiangkes.im;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatMessageActionsTest extends ImTestBase {

    @Test
    public void aMessageThatFailedOfflineIsResentThenCopiedAndDeleted() throws Exception {
        signIn(A_PHONE, "123456"); // IM not connected yet
        // The service start asked for during sign-in is captured now and run later, so the send
        // below happens with no connection.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ChatActivity chat = openChatWithB();
        ((EditText) chat.findViewById(R.id.edit_text_emoj)).setText("离线时写的");
        chat.findViewById(R.id.text_view_send).performClick();
        // The fail icon becoming visible shows the failed send, and the database row agrees.
        waitFor(() -> chatRow(chat, 0).findViewById(R.id.image_view_send_fail).getVisibility() == View.VISIBLE);
        assertEquals(XKMessage.XKSentStatus.FAILED, new Select().from(XKMessage.class).querySingle().getXKSendStatus());

        // Robolectric does not run started services by itself; building and starting this one by
        // hand connects the IM client.
        Robolectric.buildService(IMConnectService.class, service).create().startCommand(0, 1);
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        chatRow(chat, 0).findViewById(R.id.image_view_send_fail).performClick();
        // The fail icon asks for confirmation, and button_right accepts it and triggers the
        // resend.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        waitFor(() -> sServer.withStore(store -> store.list("immessages").size() == 1));
        // The relay and the local status must both catch up: one relayed message, and status SENT.
        waitFor(() -> new Select().from(XKMessage.class).querySingle().getXKSendStatus() == XKMessage.XKSentStatus.SENT);
        assertEquals(View.INVISIBLE, chatRow(chat, 0).findViewById(R.id.image_view_send_fail).getVisibility());

        chooseFromLongClickMenu(chat, "复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("离线时写的", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        chooseFromLongClickMenu(chat, "删除");
        assertEquals(0, chatList(chat).getAdapter().getCount());
        assertTrue(new Select().from(XKMessage.class).queryList().isEmpty());
        // After the delete, B stays at index 2 of the message tab, but the entry is only B's name,
        // with no last-message line.
        assertEquals(B_NAME, openMessageTab().getAdapter().getItem(2));
    }

    @Test
    public void aVoiceWhoseDownloadFailedIsFetchedAgain() throws Exception {
        signInAndConnect();
        ChatActivity chat = openChatWithB();
        XKVoiceMessage voice = new XKVoiceMessage();
        voice.setType(XKBusinessMessageType.PrivateChat.getValue());
        voice.setStyle(XKMessageStyleType.VoiceMessage.getValue());
        voice.setRemoteUrl("http://image.appsite.example/voices/app/im/late.amr");
        voice.setDuration(2);
        sendConversationFromB(voice); // its file is not on the server yet
        waitFor(() -> chatList(chat).getAdapter().getCount() == 1
                && chatRow(chat, 0).findViewById(R.id.image_view_send_fail).getVisibility() == View.VISIBLE);
        assertEquals(XKMessage.XKReceivedStatus.FAIL, new Select().from(XKMessage.class).querySingle().getXKReceivedStatus());

        sServer.withStore(store -> {
            // Three bytes are enough, because only the file's presence matters here.
            store.putFile("voices/app/im/late.amr", new byte[]{1, 2, 3});
            return null;
        });
        chatRow(chat, 0).findViewById(R.id.image_view_send_fail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        // Done means both the fail icon and the progress bar are INVISIBLE; checking only one of
        // them could pass while the download is still running.
        waitFor(() -> chatRow(chat, 0).findViewById(R.id.image_view_send_fail).getVisibility() == View.INVISIBLE
                && chatRow(chat, 0).findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        assertEquals(XKMessage.XKReceivedStatus.DOWNLOADED, new Select().from(XKMessage.class).querySingle().getXKReceivedStatus());
    }

    /**
     * Long-presses row 0's container and clicks every menu entry whose label, read with
     * String.valueOf, equals the item. The short idles let the menu show and its action run.
     */
    private static void chooseFromLongClickMenu(ChatActivity chat, String item) {
        chatRow(chat, 0).findViewById(R.id.relative_layout_container).performLongClick();
        idle(10);
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // performItemClick is given a fresh view made by the adapter for that position.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        idle(10);
    }
}
