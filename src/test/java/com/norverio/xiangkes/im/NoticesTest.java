/*
 * Checks that notices of three kinds sent by B (a system follow notice, an information article
 * notice and a requirement reply) are each stored locally as an XKMessage row and reachable from
 * the message tab. Item 0 of the tab opens the system list, which shows both the follow and the
 * article notice. Tapping the article notice opens the news detail, and tapping the follow notice
 * opens B's resource card. Deleting the follow notice shrinks both the list and the local table.
 * Item 1 opens the question list, where the reply notice opens the asked requirement. The helpers
 * lay out a notice list so its row views exist, find a row by its content text, and tap it to
 * return the intent it started.
 */
package com.norverio.xiangkes.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.im.bean.XKBusinessMessage;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.im.bean.XKMessageType;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.main.message.notificationmessage.NotificationMessageListActivity;
import com.norverio.xiangkes.main.message.notificationmessage.ask.AskMessageListActivity;
import com.norverio.xiangkes.main.message.notificationmessage.system.SystemMessageListActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends ImTestBase {

    @Test
    public void systemNewsAndQuestionNoticesAreStoredAndOpenFromTheMessageTab() throws Exception {
        signInAndConnect();
        // The message tab is opened before the notices are sent, so its list is already showing
        // when they arrive.
        ListView items = openMessageTab();

        sendFromB(XKMessageType.System.getValue(), notice(XKBusinessMessageType.SystemFollowUser, B_ID, "李娜关注了你"));
        sendFromB(XKMessageType.Information.getValue(), notice(XKBusinessMessageType.InformationNewArticle, "20001", "有新的资讯"));
        sendFromB(XKMessageType.Requirement.getValue(), notice(XKBusinessMessageType.RequirementReply, "30001", "李娜回答了你的问题"));
        // All three notices must be stored before any list is opened, whatever order they arrive
        // in.
        waitFor(() -> new Select().from(XKMessage.class).queryList().size() == 3);

        items.performItemClick(null, 0, 0);
        // peekNext only reads the next started activity, leaving it for followNext to open.
        assertEquals(SystemMessageListActivity.class.getName(), peekNext());
        NotificationMessageListActivity system = (NotificationMessageListActivity) followNext();
        // Two rows: the system list holds the follow notice and the article notice, but not the
        // requirement reply.
        assertEquals(2, rows(system).getAdapter().getItemCount());
        assertEquals(NewsDetailActivity.class.getName(), openRow(system, "有新的资讯").getComponent().getClassName());
        // a follow notice opens the follower's card, of the kind the server says she is
        tap(row(system, "李娜关注了你").findViewById(R.id.relative_system_message_container));
        // The card does not start at once on the tap, so the test polls until a start is recorded
        // before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent card = nextStarted();
        assertEquals(ResourceBusinessCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(B_ID, card.getStringExtra(ResourceBusinessCardActivity.RESOURCE_ID));
        // Deleting the follow notice takes it off the list (2 rows become 1) and out of the
        // database (3 rows become 2).
        row(system, "李娜关注了你").findViewById(R.id.linear_layout_delete).performClick();
        assertEquals(1, rows(system).getAdapter().getItemCount());
        assertEquals(2, new Select().from(XKMessage.class).queryList().size());

        items.performItemClick(null, 1, 1);
        // Item 1 opens the question list, a NotificationMessageListActivity subclass.
        NotificationMessageListActivity questions = (NotificationMessageListActivity) followNext();
        assertEquals(AskMessageListActivity.class, questions.getClass());
        Intent detail = openRow(questions, "李娜回答了你的问题");
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The requirementId extra carries the id given to the reply notice, 30001.
        assertEquals("30001", detail.getStringExtra("requirementId"));
    }

    /**
     * Builds the business message by joining JSON text and parsing it with Gson. The id and memo
     * are inserted unescaped, so they must contain no double quote or backslash.
     */
    private static XKBusinessMessage notice(XKBusinessMessageType type, String id, String memo) {
        return new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\",\"type\":" + type.getValue()
                + ",\"style\":" + XKMessageStyleType.TextMessage.getValue() + ",\"memo\":\"" + memo + "\"}",
                XKBusinessMessage.class);
    }

    /**
     * Needs an activity start to be already recorded; with none, peekNextStartedActivity gives
     * null and this throws.
     */
    private static String peekNext() {
        Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /**
     * Measures and lays the list out at 480 by 1600 pixels, so that the RecyclerView creates child
     * views for the rows that fit.
     */
    private static RecyclerView rows(NotificationMessageListActivity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lce_content);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    private static View row(NotificationMessageListActivity list, String content) {
        RecyclerView rows = rows(list);
        // Only attached children are searched, so a row laid out below the 1600-pixel height would
        // not be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = (TextView) rows.getChildAt(i).findViewById(R.id.text_view_content);
            if (text != null && content.equals(text.getText().toString())) return rows.getChildAt(i);
        }
        // Failing loudly here names the missing text, instead of a NullPointerException at the
        // click.
        throw new AssertionError("no row " + content);
    }

    private static Intent openRow(NotificationMessageListActivity list, String content) {
        // Taps the row's container and returns the intent that the tap recorded as started.
        row(list, content).findViewById(R.id.relative_system_message_container).performClick();
        return nextStarted();
    }
}
