/*
 * Checks what the chat input refuses or holds back. Text made only of spaces is refused with a
 * dialog and the field is emptied. The emoji keyboard opens from its toggle, and back closes it
 * before it leaves the screen. A voice press released after about 300 ms raises a new dialog and
 * leaves nothing stored locally or relayed.
 */
package com.norverio.xiangkes.im;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatInputRulesTest extends ImTestBase {

    @Test
    public void blankTextAndTooShortVoiceAreNotSentAndTheEmojiKeyboardOpensOnDemand() throws Exception {
        signInAndConnect();
        ChatActivity chat = openChatWithB();
        View emojiKeyboard = chat.findViewById(R.id.emoj_keyboard);
        View send = chat.findViewById(R.id.text_view_send);
        View pickImage = chat.findViewById(R.id.image_view_pick_image);
        EditText input = (EditText) chat.findViewById(R.id.edit_text_emoj);
        assertEquals(View.GONE, emojiKeyboard.getVisibility());
        // With the field empty, the send button stays hidden.
        assertEquals(View.GONE, send.getVisibility());

        // blank text: refused with a dialog, and the field is emptied
        input.setText("   ");
        // Any text, even spaces, swaps the image-pick button for the send button.
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(View.GONE, pickImage.getVisibility());
        send.performClick();
        assertEquals("不能发送空白消息", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_view_content))
                .getText().toString());
        // Refusing the text also clears the field, which brings the pick button back.
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, pickImage.getVisibility());

        // the emoji keyboard comes after the soft keyboard has gone, and back closes it first
        chat.findViewById(R.id.image_view_emoj_or_keyboard).performClick();
        // The 300 ms idle gives the emoji keyboard time to appear before it is checked.
        idle(300);
        assertEquals(View.VISIBLE, emojiKeyboard.getVisibility());
        chat.onBackPressed();
        assertEquals(View.GONE, emojiKeyboard.getVisibility());
        // The first back press only closed the keyboard, so the chat must still be open.
        assertTrue(!chat.isFinishing());

        // a voice clip released within a second is too short
        chat.findViewById(R.id.image_view_record_voice).performClick();
        View record = chat.findViewById(R.id.button_press_to_speak);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        idle(300);
        // The latest dialog is kept before release, so the check below can tell apart a new dialog
        // raised by the release.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The one-second idle outlasts any delayed handling of the release before both stores are
        // checked.
        idle(1000);
        assertTrue(new Select().from(XKMessage.class).queryList().isEmpty());
        assertEquals(0, (int) sServer.withStore(store -> store.list("immessages").size()));
    }

    /**
     * Builds a touch at (10,10) stamped with the current time; down and up share it, so only the
     * idle calls set the press length.
     */
    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }
}
