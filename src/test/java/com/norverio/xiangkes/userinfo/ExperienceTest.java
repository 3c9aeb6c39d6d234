/*
 * Drives the profile editor end to end against the test server's store. One test adds, edits and
 * deletes a work experience through the list and the edit screen, checking both the rows and the
 * stored records. The other test steps through the save checks of the work and education editors
 * in order. Saving reaches the server asynchronously, so each step waits for the editor to finish
 * and for the list to change before it reads any row.
 */
package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.userinfo.edit.EditEduExperienceActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.userinfo.edit.EditWorkExperienceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ExperienceTest extends ProfileTestBase {

    @Test
    public void aWorkExperienceIsAddedEditedAndDeleted() throws Exception {
        signInAlone("13800000002", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> info.findViewById(R.id.recycler_view_work_experience) != null);
        final RecyclerView work = (RecyclerView) info.findViewById(R.id.recycler_view_work_experience);
        // The seeded user has one work experience, so a count of 1 marks the list as loaded, and
        // later waits compare against it.
        waitFor(() -> work.getChildCount() == 1);
        ((TabLayout) info.findViewById(R.id.tab_layout_info)).getTabAt(1).select();

        info.findViewById(R.id.text_view_add_work_experience).performClick();
        final EditWorkExperienceActivity add = (EditWorkExperienceActivity) followNext();
        type(add, R.id.edit_text_location, "示例咨询有限公司");
        type(add, R.id.edit_text_position, "顾问");
        add.findViewById(R.id.text_view_start_time).performClick();
        pickDate();
        idle(10);
        add.findViewById(R.id.text_view_end_time).performClick();
        pickDate();
        idle(10);
        add.findViewById(R.id.right_touch_area).performClick();
        // Finishing alone is not enough, because the list refreshes afterwards, so the wait also
        // needs the second row to appear.
        waitFor(() -> add.isFinishing() && work.getChildCount() == 2);
        // Both pickers were accepted at the date they opened on, so start and end are the current
        // month and the row shows that month twice, joined by a dash.
        String month = new SimpleDateFormat("yyyy.MM").format(new Date());
        assertEquals(month + "-" + month, text(work, 1, R.id.text_view_time));
        // The new record's id is read from the store now, because once the record is deleted it
        // can only be checked by id.
        final String id = sServer.withStore(store -> store.find("experiences", "position", "顾问").get("id").getAsString());

        work.getChildAt(0).performClick(); // the ongoing job
        final EditWorkExperienceActivity edit = (EditWorkExperienceActivity) followNext();
        type(edit, R.id.edit_text_position, "高级顾问");
        edit.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> edit.isFinishing() && "高级顾问".equals(text(work, 0, R.id.text_view_position)));
        // Editing the position leaves the seeded start and its open end unchanged.
        assertEquals("2012.03-至今", text(work, 0, R.id.text_view_time));
        assertEquals("高级顾问", sServer.withStore(store -> store.find("experiences", "id", "11001").get("position").getAsString()));

        // Row 1 is the experience added above; it is removed while the edited seed stays at row 0.
        work.getChildAt(1).performClick();
        final EditWorkExperienceActivity delete = (EditWorkExperienceActivity) followNext();
        delete.findViewById(R.id.button_delete).performClick();
        confirmDialog();
        waitFor(() -> delete.isFinishing() && work.getChildCount() == 1);
        assertEquals("高级顾问", text(work, 0, R.id.text_view_position));
        assertNull(sServer.withStore(store -> store.find("experiences", "id", id)));
    }

    @Test
    public void experienceFieldChecks() throws Exception {
        signInAlone("13800000001", "123456");
        EditWorkExperienceActivity work = open(EditWorkExperienceActivity.class, new Intent());
        // Each refused save leaves the editor open, and each fix below clears one check so the
        // next message shows: start time, end time, start after end, position, then company.
        assertSaveRefused(work, "请选择开始时间");
        ((TextView) work.findViewById(R.id.text_view_start_time)).setText("2016.01");
        assertSaveRefused(work, "请选择结束时间");
        ((TextView) work.findViewById(R.id.text_view_end_time)).setText("2015.12");
        // A start of 2016.01 after an end of 2015.12 is refused; setting the end to the open-ended
        // marker passes this check.
        assertSaveRefused(work, "开始时间不能大于结束时间");
        ((TextView) work.findViewById(R.id.text_view_end_time)).setText("至今");
        assertSaveRefused(work, "职位不能为空");
        type(work, R.id.edit_text_position, "顾问");
        assertSaveRefused(work, "公司不能为空");

        EditEduExperienceActivity edu = open(EditEduExperienceActivity.class, new Intent());
        ((TextView) edu.findViewById(R.id.text_view_start_time)).setText("2004.09");
        ((TextView) edu.findViewById(R.id.text_view_end_time)).setText("2008.06");
        assertSaveRefused(edu, "专业不能为空");
        // The education editor's major field uses the same id as the work editor's position field.
        type(edu, R.id.edit_text_position, "物流管理");
        assertSaveRefused(edu, "学校不能为空");
        // Exactly two experiences remain in the store, so no refused save was sent to the server.
        assertEquals(0, (int) sServer.withStore(store -> store.list("experiences").size() - 2));
    }

    /**
     * Each expected message differs from the one before it, so a match proves that a new toast was
     * shown; the editor must also stay open.
     */
    private static void assertSaveRefused(Activity editor, String toast) {
        idle(10);
        editor.findViewById(R.id.right_touch_area).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /**
     * getChildAt counts only laid-out children, so the row must be on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
