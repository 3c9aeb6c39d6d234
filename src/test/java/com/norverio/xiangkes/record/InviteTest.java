/*
 * Exercises the invite screen against the PhoneContacts provider, seeded before each test with
 * three contacts, one of them holding two numbers written with spaces, a prefix and dashes.
 * Contacts are ticked in the full list or through search and uploaded, after which the test
 * server's invites collection holds plain mobile numbers; another test opens the overflow menu and
 * shares the invite card. The class-level qualifiers give every test a 360 by 640 dp screen.
 */
package com.norverio.xiangkes.record;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.inputmethod.EditorInfo;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.invite.InviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class InviteTest extends AppTestBase {

    @Before
    public void phoneHoldsContacts() {
        // Registering the provider under the contacts authority routes the app's contact queries
        // to the in-memory tables.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // This number is stored with spaces; the first test expects it uploaded as eleven plain
        // digits.
        PhoneContacts.add(resolver, "赵敏", "138 0000 0011");
        PhoneContacts.add(resolver, "王强", "13800000003");
        // Alice holds two numbers, so ticking her invites both.
        PhoneContacts.add(resolver, "Alice", "+86 138-0000-0012", "13800000013");
    }

    @Test
    public void inviteTickedContactsBySms() throws Exception {
        signIn("13800000001", "123456");
        final InviteActivity activity = open(InviteActivity.class, new Intent());
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "赵敏") != null);
        idle(100);
        View root = activity.getWindow().getDecorView();
        // The section headers Z and A show the list is grouped by initial letter.
        assertNotNull(Views.text(root, "Z"));
        assertNotNull(Views.text(root, "A"));

        ((View) Views.text(root, "赵敏").getParent()).performClick();
        ((View) Views.text(root, "Alice").getParent()).performClick();
        // The click goes to the row, the parent of the name view, and ticks the checkbox inside
        // it.
        assertTrue(((CheckBox) ((View) Views.text(root, "赵敏").getParent()).findViewById(R.id.check_box_upload_contact)).isChecked());
        activity.findViewById(R.id.button_upload).performClick();
        waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Alice's two numbers come before 赵敏's, and the +86 prefix, dashes and spaces are gone
        // from all three.
        assertEquals("[13800000012, 13800000013, 13800000011]", sServer.withStore(store -> {
            java.util.List<String> phones = new java.util.ArrayList<>();
            store.list("invites").forEach(e -> phones.add(e.getAsJsonObject().get("mobile").getAsString()));
            return phones.toString();
        }));
    }

    @Test
    public void shareTheInviteCard() throws Exception {
        signIn("13800000001", "123456");
        final InviteActivity activity = open(InviteActivity.class, new Intent());
        waitFor(() -> activity.findViewById(R.id.list_view_people) != null);
        activity.findViewById(R.id.right_touch_area).performClick();
        // The overflow menu is a PopupWindow, fetched through the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) Views.text(menu.getContentView(), "分享邀请").getParent()).performClick();

        Dialog card = ShadowDialog.getLatestDialog();
        // The card shows the signed-in user's details.
        assertNotNull(Views.text(card.getWindow().getDecorView(), "张伟"));
        assertNotNull(Views.text(card.getWindow().getDecorView(), "100001"));
        card.findViewById(R.id.image_view_share_wechat_friend).performClick();
        assertFalse(card.isShowing());
        // Sharing is checked through the first ShareSDK log line, whose card link carries the user
        // id 10001.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("vcard.html?id=10001&t="));
    }

    @Test
    public void searchContactsAndTickOne() throws Exception {
        signIn("13800000001", "123456");
        final InviteActivity activity = open(InviteActivity.class, new Intent());
        waitFor(() -> activity.findViewById(R.id.relative_layout_search_area) != null);
        // Tapping the search area turns the toolbar's centre text into the search box.
        activity.findViewById(R.id.relative_layout_search_area).performClick();
        idle(100);
        EditText search = (EditText) activity.findViewById(R.id.toolbar_center_text);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "赵敏") != null);
        // The query filters Alice out of the results.
        assertNull(Views.text(activity.getWindow().getDecorView(), "Alice"));
        ((View) Views.text(activity.getWindow().getDecorView(), "赵敏").getParent()).performClick();

        // Leaving search keeps the tick, so the upload below still sends 赵敏's number.
        activity.findViewById(R.id.right_touch_area).performClick();
        idle(100);
        // Counting invites first lets the check pick out the one new row; any other count yields
        // null and fails.
        final int before = sServer.withStore(store -> store.list("invites").size());
        activity.findViewById(R.id.button_upload).performClick();
        waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000011", sServer.withStore(store -> {
            com.google.gson.JsonArray invites = store.list("invites");
            return invites.size() == before + 1 ? invites.get(before).getAsJsonObject().get("mobile").getAsString() : null;
        }));
    }

    @Test
    public void searchWithNoMatchShowsNoContact() throws Exception {
        signIn("13800000001", "123456");
        final InviteActivity activity = open(InviteActivity.class, new Intent());
        waitFor(() -> activity.findViewById(R.id.relative_layout_search_area) != null);
        tap(activity.findViewById(R.id.relative_layout_search_area));
        EditText search = (EditText) activity.findViewById(R.id.toolbar_center_text);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "王强") != null);
        // A query with no match replaces the earlier results with the empty-state text.
        search.setText("悦");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "暂无数据") != null);
        assertNull(Views.text(activity.getWindow().getDecorView(), "王强"));
    }
}
