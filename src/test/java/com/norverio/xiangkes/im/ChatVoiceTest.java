/*
 * Records a voice clip from A, checks how it is relayed and played, then receives a clip from B
 * and plays it. ShadowMediaPlayer is set so every clip lasts 1000 ms, which lets the test watch
 * playback stop. B's clip is put in the server store first, so the app's download succeeds and the
 * file saved in the voice folder can be matched byte for byte. relayedBusiness from ChatImageTest
 * decodes the relayed fields.
 */
package com.norverio.xiangkes.im;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.base.VoicePlayer;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatVoiceTest extends ImTestBase {

    @Test
    public void aRecordsAndSendsAVoiceBSendsOneBackAndBothPlay() throws Exception {
        // every clip plays for a second on this device
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        signInAndConnect();
        ChatActivity chat = openChatWithB();
        chat.findViewById(R.id.image_view_record_voice).performClick();
        View record = chat.findViewById(R.id.button_press_to_speak);
        assertEquals(View.VISIBLE, record.getVisibility());

        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // The press is held for about 1.3 s of wall-clock time and then 2 s of idle, so the clip
        // is longer than the one-second minimum.
        long end = System.currentTimeMillis() + 1300;
        waitFor(() -> System.currentTimeMillis() > end);
        idle(2000);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

        // uploaded as IMVoice, then relayed to B with its address and length
        waitFor(() -> sServer.withStore(store -> store.list("immessages").size() == 1));
        String voiceUrl = ChatImageTest.relayedBusiness().get("voiceurl").getAsString();
        assertTrue(voiceUrl.startsWith("http://image.appsite.example/voices/app/im/"));
        // The length is reported in whole seconds and must be at least 1.
        assertTrue(ChatImageTest.relayedBusiness().get("seconds").getAsInt() >= 1);
        View sent = chatRow(chat, 0);
        sent.findViewById(R.id.relative_layout_voice_send).performClick();
        // Tapping A's own clip starts playback and swaps in the animated icon.
        assertTrue(VoicePlayer.getInstance().isPlaying());
        assertTrue(((ImageView) sent.findViewById(R.id.image_view_voice_send)).getDrawable() instanceof AnimationDrawable);
        // The 1100 ms idle outlasts the 1000 ms clip, so playback has ended.
        idle(1100);
        assertFalse(VoicePlayer.getInstance().isPlaying());

        // B sends a voice clip: the app downloads it from the server, then it can be played
        byte[] clip = "#!AMR\n clip of B".getBytes("UTF-8");
        sServer.withStore(store -> {
            store.putFile("voices/app/im/b-clip.amr", clip);
            return null;
        });
        XKVoiceMessage voice = new XKVoiceMessage();
        voice.setType(XKBusinessMessageType.PrivateChat.getValue());
        voice.setStyle(XKMessageStyleType.VoiceMessage.getValue());
        voice.setRemoteUrl("http://image.appsite.example/voices/app/im/b-clip.amr");
        voice.setDuration(3);
        sendConversationFromB(voice);
        waitFor(() -> chatList(chat).getAdapter().getCount() == 2
                && chatRow(chat, 1).findViewById(R.id.relative_layout_voice_receive).getVisibility() == View.VISIBLE);
        View received = chatRow(chat, 1);
        // A duration of 3 is shown as 3 followed by a double quote.
        assertEquals("3\"", ((TextView) received.findViewById(R.id.text_view_voice_receive)).getText().toString());
        // The unread dot stays until the clip is first played.
        assertEquals(View.VISIBLE, received.findViewById(R.id.image_view_voice_unread).getVisibility());
        // the download's end reaches the open chat
        waitFor(() -> {
            // The tap is repeated on each poll, because a tap starts playback only once the
            // download has finished.
            received.findViewById(R.id.relative_layout_voice_receive).performClick();
            idle(10);
            return VoicePlayer.getInstance().isPlaying();
        });
        assertEquals(View.GONE, received.findViewById(R.id.image_view_voice_unread).getVisibility());
        File[] files = new File(com.norverio.xiangkes.im.base.FileHelper.getInstance().getVoiceFilePath())
                .listFiles((dir, name) -> !name.equals(new File(localSentPath(chat)).getName()));
        assertEquals(1, files.length);
        assertArrayEquals(clip, Files.readAllBytes(files[0].toPath()));
    }

    /**
     * Row 0 is A's sent clip, and its local path names the recording to leave out.
     */
    private static String localSentPath(ChatActivity chat) {
        com.norverio.xiangkes.im.bean.XKMessage sent =
                (com.norverio.xiangkes.im.bean.XKMessage) chatList(chat).getAdapter().getItem(0);
        return ((XKVoiceMessage) sent.getBusinessContent()).getLocalPath();
    }

    private static MotionEvent touch(int action) {
        // Builds a touch at (10,10) stamped with the current time, used for both pressing and
        // releasing the record button.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }
}
