/*
 * Checks the city picker. Touching a letter of the index strip scrolls the list to that letter's
 * cities, and a tapped city comes back as the activity result. A picker closed before its
 * background load completes must tolerate that load running afterwards.
 */
package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.choosecity.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseCityTest extends ProfileTestBase {

    @Test
    public void theLetterIndexFindsItsCitiesAndAChosenCityIsReturned() throws Exception {
        Intent intent = new Intent().putExtra(ChooseCityActivity.KEY_SHOULD_ADD_ALL_CITY, false);
        final ChooseCityActivity activity = open(ChooseCityActivity.class, intent);
        final StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list_view_city);
        // The list fills after background work, so the test waits for rows before it touches the
        // index.
        waitFor(() -> list.getAdapter() != null && list.getWrappedList().getChildCount() > 0);

        // touch the letter Z of the index strip, whose only city is the last row, then S
        View index = activity.findViewById(R.id.index_view);
        final ListView rows = list.getWrappedList();
        long now = SystemClock.uptimeMillis();
        // The strip is split into 26 equal slots. 25.5/26 of its height is the middle of the 26th
        // slot, Z, and 18.5/26 below is the middle of the 19th slot, S.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 25.5f / 26, 0));
        waitFor(() -> rows.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 18.5f / 26, 0));
        waitFor(() -> rows.getFirstVisiblePosition() > 0);
        assertEquals("S", ((TextView) activity.findViewById(R.id.text_view_select_index)).getText().toString());
        // The first child is the top visible row, and the adapter item at the first visible
        // position must agree with it.
        View row = rows.getChildAt(0);
        assertEquals("上海市", ((TextView) row.findViewById(R.id.text_view_city_name)).getText().toString());
        assertEquals("上海市", ((City) list.getAdapter().getItem(rows.getFirstVisiblePosition())).getText());

        // Clicking the name sets RESULT_OK with the city's id and name before the picker finishes.
        row.findViewById(R.id.text_view_city_name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("289", shadowOf(activity).getResultIntent().getStringExtra(ChooseCityActivity.KEY_CITY_ID));
        assertEquals("上海市", shadowOf(activity).getResultIntent().getStringExtra(ChooseCityActivity.KEY_CITY_NAME));
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void closingThePickerBeforeItsCitiesLoadLeavesNothingToFill() throws Exception {
        // Holds every AsyncTask's background work until runAll, so the load can be made to end
        // after the picker is destroyed.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<ChooseCityActivity> controller =
                Robolectric.buildActivity(ChooseCityActivity.class, new Intent()).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Runs the rest of the lifecycle so the activity is destroyed, not only finishing.
        controller.pause().stop().destroy();

        // the city list is read after the picker is gone
        background.runAll();
        // Delivers the task's completion on the main looper; the test passes if that throws
        // nothing.
        idle(10);
    }
}
