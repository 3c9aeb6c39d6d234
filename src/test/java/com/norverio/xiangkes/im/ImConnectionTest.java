/*
 * Checks the IM connection from the app's side. Each test starts with signInAndConnect, which
 * signs in as A and leaves the IM client connected with no screen of the app open. The first test
 * compares the stored IM token with the one the server issued, then revokes it and expects the
 * message tab's connect state to appear. The second connects A's token again over plain HTTP to
 * the stub relay, then follows the force-quit screen back to login. The third has B send a chat
 * text and checks both the notification it posts and the chat intent that notification wraps.
 */
package com.norverio.xiangkes.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.im.base.ForceQuitActivity;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImConnectionTest extends ImTestBase {

    @Test
    public void loginConnectsToImWithTheTokenTheServerIssuedAndTheMessageTabShowsTheState() throws Exception {
        signInAndConnect();
        String token = sServer.imToken(A_ID);
        assertEquals(token, com.norverio.xiangkes.base.util.SharedPreferencesManager.getInstance().getIMToken());
        TextView state = (TextView) openMessageTab().getRootView().findViewById(R.id.text_view_connect_state);
        // Still connected, so the state line stays hidden.
        assertFalse(state.isShown());

        // the relay no longer knows the token: disconnected
        sServer.withStore(store -> {
            // Replacing A's imtoken in the server store leaves the client holding a token the
            // relay no longer accepts. The state line is then expected to show the disconnected
            // text.
            store.userById(A_ID).addProperty("imtoken", "im-revoked");
            return null;
        });
        waitFor(state::isShown);
        assertEquals("断开连接", state.getText().toString());
    }

    @Test
    public void anotherDeviceConnectingAsTheUserForcesARelogin() throws Exception {
        signInAndConnect();
        // A's account connects on another device
        HttpURLConnection other = (HttpURLConnection) new URL("http://im.rong.stub/im/connect").openConnection();
        other.setRequestMethod("POST");
        other.setDoOutput(true);
        other.getOutputStream().write(("token=" + sServer.imToken(A_ID)).getBytes("UTF-8"));
        assertEquals(200, other.getResponseCode());

        // A one-slot array is used because the lambda below may not assign a local variable; it
        // keeps the intent that waitFor found.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        ForceQuitActivity forceQuit = open(ForceQuitActivity.class, started[0]);
        assertEquals("帐号异常", ((TextView) forceQuit.findViewById(R.id.text_view_title)).getText().toString());
        forceQuit.findViewById(R.id.text_view_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aChatMessageWhileNoScreenIsOnPostsANotificationThatOpensTheChat() throws Exception {
        signInAndConnect();
        sendConversationFromB(ChatTextTest.text("在吗？"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for exactly one notification, so a second post of the same message would keep this
        // condition false.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(B_NAME, shadowOf(notification).getContentTitle().toString());
        assertEquals("在吗？", shadowOf(notification).getContentText().toString());
        // The PendingIntent is checked through the intent it wraps, which must open the chat with
        // B and carry B's id and name.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(B_ID, open.getStringExtra(ChatActivity.TARGET_ID));
        assertTrue(open.getStringExtra(ChatActivity.TARGET_NAME).equals(B_NAME));
    }
}
