/*
 * Checks the call records screen, the call record detail and the resource rating screen against
 * the test server's call logs and comments. The list test swipes a missed call open and deletes
 * it, then switches to the second tab. The detail test first runs GlobalConfigService so the
 * customer-service number is stored before it is dialled, and the rating test sets four star
 * ratings and a comment, then checks the stored comment and the call log's status. The static
 * helpers read a view's text and climb to the enclosing swipe row.
 */
package com.norverio.xiangkes.record;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.record.evaluateresource.EvaluateResourceActivity;
import com.norverio.xiangkes.record.recorddetail.CallRecordDetailActivity;
import com.norverio.xiangkes.splash.GlobalConfigService;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class RecordTest extends AppTestBase {

    @Test
    public void recordsListBothKindsAndSwipeDeletes() throws Exception {
        signIn("13800000001", "123456");
        final RecordActivity activity = open(RecordActivity.class, new Intent());
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "对方未接") != null);
        View root = activity.getWindow().getDecorView();
        assertNotNull(Views.text(root, "拨打成功"));
        assertNotNull(Views.text(root, "未评价"));
        // The call duration is shown as minutes and seconds.
        assertEquals("通话时长: 05:12", Views.text(root, "通话时长: 05:12").getText().toString());

        SwipeLayout missed = row(Views.text(root, "对方未接"));
        Views.swipeLeft(missed);
        // The idle lets the swipe animation settle before the open status is read.
        idle(500);
        assertEquals(SwipeLayout.Status.Open, missed.getOpenStatus());
        missed.findViewById(R.id.linear_layout_delete).performClick();
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "对方未接") == null);
        // Deleting marks the call log with removedby instead of removing it from the store.
        assertEquals(true, sServer.withStore(store -> store.find("calllogs", "id", "11302").has("removedby")));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout_record);
        // The second tab lists the other kind of record, found by its send status and the other
        // party's name.
        tabs.getTabAt(1).select();
        waitFor(() -> Views.text(activity.getWindow().getDecorView(), "发送成功") != null);
        assertNotNull(Views.text(activity.getWindow().getDecorView(), "李娜"));
    }

    @Test
    public void recordDetailAndCustomerService() throws Exception {
        signIn("13800000001", "123456");
        // The service is built and started by hand; its config fetch stores the customer-service
        // number that the detail screen dials.
        GlobalConfigService config = Robolectric.buildService(GlobalConfigService.class).create().get();
        config.onStartCommand(new Intent(), 0, 1);
        waitFor(() -> SharedPreferencesManager.getInstance().getCustomerServicePhoneNumber() != null);

        final RecordActivity records = open(RecordActivity.class, new Intent());
        waitFor(() -> Views.text(records.getWindow().getDecorView(), "拨打成功") != null);
        row(Views.text(records.getWindow().getDecorView(), "拨打成功")).performClick();
        final CallRecordDetailActivity detail = (CallRecordDetailActivity) followNext();
        // The berry cost appears only once the record detail has loaded.
        waitFor(() -> "10莓果".equals(text(detail, R.id.text_view_berry_cost)));
        assertEquals("本次通话扣减", text(detail, R.id.text_view_tip));
        assertEquals("去评价", text(detail, R.id.text_view_evaluate));

        detail.findViewById(R.id.text_view_customer_service).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dial intent carries the configured number as a tel: URI.
        assertEquals("tel:4008000000", dial.getDataString());
    }

    @Test
    public void rateTheResourceAfterACall() throws Exception {
        signIn("13800000001", "123456");
        final CallRecordDetailActivity detail = open(CallRecordDetailActivity.class,
                new Intent().putExtra(CallRecordDetailActivity.RECORD_ID, "11304"));
        waitFor(() -> "去评价".equals(text(detail, R.id.text_view_evaluate)));
        detail.findViewById(R.id.relative_layout_evaluate).performClick();
        final EvaluateResourceActivity evaluate = (EvaluateResourceActivity) followNext();
        waitFor(() -> Views.text(evaluate.getWindow().getDecorView(), "李娜") != null);
        idle(100);

        for (int id : new int[]{R.id.rating_view_service, R.id.rating_view_speed, R.id.rating_view_truth, R.id.rating_view_quality}) {
            // Tapping one pixel inside the right edge sets each rating to its highest value.
            Views.tap(evaluate.findViewById(id), evaluate.findViewById(id).getWidth() - 1);
        }
        // Speed is then tapped at x = 1, dropping it to its lowest value.
        Views.tap(evaluate.findViewById(R.id.rating_view_speed), 1);
        ((CountEditTextView) evaluate.findViewById(R.id.edit_text_evaluate_content)).getEditText().setText("沟通很顺畅，资源信息非常可靠");
        evaluate.findViewById(R.id.button_send).performClick();
        waitFor(() -> evaluate.isFinishing());
        assertEquals("已评价", text(detail, R.id.text_view_evaluate));
        JsonObject comment = sServer.withStore(store -> {
            JsonArray comments = store.list("rescomments");
            return comments.get(comments.size() - 1).getAsJsonObject();
        });
        assertEquals("10002", comment.get("rid").getAsString());
        assertEquals("10001", comment.get("uid").getAsString());
        assertEquals("沟通很顺畅，资源信息非常可靠", comment.get("comment").getAsString());
        assertEquals(1, comment.get("speed").getAsInt());
        // The stored average follows from the taps: three top ratings of 5 with speed 1 give (5 +
        // 5 + 5 + 1) / 4 = 4.0.
        assertEquals(4.0, comment.get("average").getAsDouble(), 0.001);
        // Rating the call moves its log to status 3.
        assertEquals(3, (int) sServer.withStore(store -> store.find("calllogs", "id", "11304").get("status").getAsInt()));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The swipe row a view of the list sits in. */
    static SwipeLayout row(View view) {
        View v = view;
        // The loop climbs parents until it reaches a SwipeLayout, so the view must sit inside a
        // swipe row.
        while (!(v instanceof SwipeLayout)) {
            v = (View) v.getParent();
        }
        return (SwipeLayout) v;
    }
}
