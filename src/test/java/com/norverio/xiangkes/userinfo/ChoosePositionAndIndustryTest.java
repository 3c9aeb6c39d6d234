/*
 * Covers the two-column pickers for a job position and for an industry. Each test taps a group on
 * the left, then an item on the right, and checks the item's check mark. Saving must then return
 * the group id and the item's id and name, then finish. A third test saves before any choice on
 * both screens and expects RESULT_CANCELED. row finds an attached row by its name text in either
 * column layout.
 */
package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.choosejob.ChoosePositionActivity;
import com.norverio.xiangkes.chooseorganizaiton.ChooseIndustryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChoosePositionAndIndustryTest extends ProfileTestBase {

    @Test
    public void aJobPositionOfTheIndustryIsChosen() throws Exception {
        // The position screen needs an industry id; "2" selects which positions it lists.
        Intent intent = new Intent().putExtra(ChoosePositionActivity.KEY_INDUSTRY_ID, "2");
        final ChoosePositionActivity activity = open(ChoosePositionActivity.class, intent);
        chooseInBothColumns(activity, "风控", "合规");

        activity.findViewById(R.id.right_touch_area).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries the group's id, the chosen item's id and the item's name.
        assertEquals("22", result.getStringExtra(ChoosePositionActivity.KEY_SELECTED_POSITION_ID));
        assertEquals("2202", result.getStringExtra(ChoosePositionActivity.KEY_SELECTED_DEPARTMENT_ID));
        assertEquals("合规", result.getStringExtra(ChoosePositionActivity.KEY_SELECTED_DEPARTMENT_NAME));
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void anIndustryIsChosen() throws Exception {
        final ChooseIndustryActivity activity = open(ChooseIndustryActivity.class, new Intent());
        chooseInBothColumns(activity, "金融", "证券");

        activity.findViewById(R.id.right_touch_area).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // Same shape here: the group's id, then the item's id and name.
        assertEquals("2", result.getStringExtra(ChooseIndustryActivity.KEY_SELECTED_ORGANIZATION_ID));
        assertEquals("202", result.getStringExtra(ChooseIndustryActivity.KEY_SELECTED_INDUSTRY_ID));
        assertEquals("证券", result.getStringExtra(ChooseIndustryActivity.KEY_SELECTED_INDUSTRY_NAME));
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void savingBeforeAnyChoiceLeavesWithoutAResult() throws Exception {
        // Both screens are opened before the loop starts, and each goes through the same check.
        for (final Activity activity : new Activity[]{
                open(ChoosePositionActivity.class, new Intent().putExtra(ChoosePositionActivity.KEY_INDUSTRY_ID, "2")),
                open(ChooseIndustryActivity.class, new Intent())}) {
            // The left column has to exist before the save button is tapped.
            waitFor(() -> activity.findViewById(R.id.recycler_view_position_parent) != null);
            tap(activity.findViewById(R.id.right_touch_area));
            idle(100);
            // RESULT_CANCELED is an activity's result code when it never set one, so no result was
            // set.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
    }

    /** Taps the group in the left column, then the item in the right one, which gets the mark. */
    private static void chooseInBothColumns(Activity activity, String group, String item) throws Exception {
        waitFor(() -> activity.findViewById(R.id.recycler_view_position_parent) != null);
        final RecyclerView groups = (RecyclerView) activity.findViewById(R.id.recycler_view_position_parent);
        final RecyclerView items = (RecyclerView) activity.findViewById(R.id.recycler_view_position_sub);
        // Rows appear only once their data is loaded and bound.
        waitFor(() -> row(groups, group) != null);
        // The click goes to the group's name view, not to the whole row.
        row(groups, group).findViewById(R.id.text_view_organization_parent_name).performClick();
        waitFor(() -> row(items, item) != null);
        row(items, item).performClick();
        idle(100);
        // A visible image_view_selected is the check mark on the chosen item.
        assertEquals(View.VISIBLE, row(items, item).findViewById(R.id.image_view_selected).getVisibility());
    }

    /**
     * Only attached children are searched, so the row must be laid out on screen. Both name ids
     * are tried because one helper serves both columns. It returns the whole row, or null when no
     * row matches.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.text_view_organization_parent_name, R.id.text_view_organization_sub_name}) {
                TextView name = (TextView) row.findViewById(id);
                if (name != null && text.equals(name.getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }
}
