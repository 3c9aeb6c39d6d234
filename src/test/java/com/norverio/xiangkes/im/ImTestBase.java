package com.norverio.xiangkes.im;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.im.base.VoicePlayer;
import com.norverio.xiangkes.im.base.XKIMManager;
import com.norverio.xiangkes.im.bean.XKBusinessMessage;
import com.norverio.xiangkes.im.bean.XKMessageContent;
import com.norverio.xiangkes.im.bean.XKMessagePerson;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.imhistory.ImHistoryActivity;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Two users talking: the app signed in as A (张伟), B (李娜) sending through the relay as B's client would. */
public abstract class ImTestBase extends AppTestBase {
    /**
     * A signs in with A_PHONE and password 123456; the ids address both users on the relay and in
     * the server's store.
     */
    protected static final String A_PHONE = "13800000001";
    protected static final String A_ID = "10001";
    protected static final String B_ID = "10002";
    protected static final String B_NAME = "李娜";

    /**
     * Each test runs a new Application, as a new process of the app would: the IM manager, which
     * keeps the context of its first init, is made again for it (with its voice player).
     */
    @Before
    public void newImManager() throws Exception {
        // Both singletons are cleared by field name before init. Renaming either field makes every
        // test here fail with NoSuchFieldException.
        Field instance = XKIMManager.class.getDeclaredField("sXKIMManager");
        instance.setAccessible(true);
        instance.set(null, null);
        Field player = VoicePlayer.class.getDeclaredField("sVoicePlayer");
        player.setAccessible(true);
        player.set(null, null);
        XKIMManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs in as A through the login screen, which the system then closes (so no screen of the
     * app is left on), and runs the IM connect service login started, until the client is connected.
     */
    protected static void signInAndConnect() throws Exception {
        // setup() takes the login screen through create, start and resume, so its views take
        // input.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(A_PHONE);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText("123456");
        login.findViewById(R.id.button_login).performClick();
        // Login finishes its screen once sign-in succeeds. Destroying it afterwards leaves no
        // activity of the app running.
        waitFor(login::isFinishing);
        controller.pause().stop().destroy();
        // Drains every queued activity start, so later nextStarted calls see only what the test
        // itself starts.
        while (nextStarted() != null) {
            // the main screen login opens
        }
        // Robolectric records a started service without running it. The test builds the IM connect
        // service from that intent and runs one start command (flags 0, start id 1).
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IMConnectService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(IMConnectService.class, service).create().startCommand(0, 1);
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /** Opens the main screen on its message tab; returns the tab's list. */
    protected static ListView openMessageTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(3).select();
        // Index 3 is the message tab in the main screen's tab order; the idle lets the switch take
        // effect.
        idle(10);
        return (ListView) main.findViewById(R.id.list_view_message);
    }

    /** Makes the user a private-message contact of A on the server, as A's first message to them would. */
    protected static void addContactOfA(String userId) {
        sServer.withStore(store -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", A_ID);
            entry.addProperty("id", userId);
            // This time is what orders the contacts list, newest first.
            entry.addProperty("time", System.currentTimeMillis());
            store.list("imhistory").add(entry);
            return null;
        });
    }

    /** Opens A's private-message contacts and waits for that many rows. */
    protected static ImHistoryActivity openContacts(int rows) throws Exception {
        ImHistoryActivity contacts = open(ImHistoryActivity.class, new Intent());
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recycler_view_list_ask);
        // rows must be at least 1, since the wait is for position rows - 1, the last row expected.
        waitFor(() -> list.getAdapter() != null && contactRow(contacts, rows - 1) != null);
        return contacts;
    }

    /** The row view at that position of the contacts list, laid out; null if there is none. */
    protected static View contactRow(ImHistoryActivity contacts, int position) {
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recycler_view_list_ask);
        // The list is laid out by hand at 480 by 1600 so view holders exist. A position below that
        // height, or a row of any view type but 0, gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || list.getAdapter().getItemViewType(position) != 0 ? null : holder.itemView;
    }

    /** Opens the chat with B the way A would: from the private-message contacts. */
    protected static ChatActivity openChatWithB() throws Exception {
        addContactOfA(B_ID);
        ImHistoryActivity contacts = openContacts(1);
        contactRow(contacts, 0).findViewById(R.id.relative_layout_resource_person).performClick();
        return (ChatActivity) followNext();
    }

    protected static ListView chatList(ChatActivity chat) {
        return (ListView) chat.findViewById(R.id.recycler_view_chat_list);
    }

    /** The row of the chat list at that position, laid out on screen (so its clicks behave as a user's). */
    protected static View chatRow(ChatActivity chat, int position) {
        // The idle lets pending list updates land before the layout.
        idle(10);
        ListView list = chatList(chat);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Children are indexed from the first visible item, so a row scrolled out of view gives
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Sends the business content from B to A, as B's client would (XKMessageHandler, RongIMClient). */
    protected static void sendFromB(int messageType, XKBusinessMessage business) throws Exception {
        XKMessageContent content = new XKMessageContent();
        content.setMessageId(UUID.randomUUID().toString());
        content.setMessageType(messageType);
        content.setSender(person(B_ID, B_NAME));
        content.setTarget(person(A_ID, "张伟"));
        content.setBusiness(business);
        // objectName is the MessageTag value on XKMessageContent, so the relay carries the content
        // as that message type. The content travels as its encoded bytes in unwrapped Base64, and
        // every value is URL-encoded as UTF-8.
        String form = "token=" + enc(sServer.imToken(B_ID)) + "&targetId=" + A_ID
                + "&objectName=" + enc(XKMessageContent.class.getAnnotation(io.rong.imlib.MessageTag.class).value())
                + "&content=" + enc(Base64.encodeToString(content.encode(), Base64.NO_WRAP)) + "&extra=";
        HttpURLConnection connection = (HttpURLConnection) new URL("http://im.rong.stub/im/send").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The relay must accept the send with 200, or the test fails here.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    protected static void sendConversationFromB(XKBusinessMessage business) throws Exception {
        sendFromB(XKMessageType.Conversation.getValue(), business);
    }

    private static XKMessagePerson person(String id, String name) {
        XKMessagePerson person = new XKMessagePerson();
        person.setId(id);
        person.setName(name);
        return person;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
