package com.norverio.xiangkes.userinfo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.userinfo.edit.EditWorkExperienceActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ExperienceTest extends ProfileTestBase {

    @Test
    public void aWorkExperienceIsAddedEditedAndDeleted() throws Exception {
        signIn("13800000002", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        final RecyclerView work = (RecyclerView) info.findViewById(R.id.recycler_view_work_experience);
        waitFor(() -> work.getAdapter() != null && work.getChildCount() == 1);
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
        waitFor(() -> add.isFinishing() && work.getChildCount() == 2);
        String month = new SimpleDateFormat("yyyy.MM").format(new Date());
        assertEquals(month + "-" + month, text(work, 1, R.id.text_view_time));
        final String id = sServer.withStore(store -> store.find("experiences", "position", "顾问").get("id").getAsString());

        work.getChildAt(1).performClick();
        final EditWorkExperienceActivity edit = (EditWorkExperienceActivity) followNext();
        type(edit, R.id.edit_text_position, "高级顾问");
        edit.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> edit.isFinishing() && "高级顾问".equals(text(work, 1, R.id.text_view_position)));
        assertEquals("高级顾问", sServer.withStore(store -> store.find("experiences", "id", id).get("position").getAsString()));

        work.getChildAt(0).performClick();
        final EditWorkExperienceActivity delete = (EditWorkExperienceActivity) followNext();
        delete.findViewById(R.id.button_delete).performClick();
        confirmDialog();
        waitFor(() -> delete.isFinishing() && work.getChildCount() == 1);
        assertEquals("高级顾问", text(work, 0, R.id.text_view_position));
        assertNull(sServer.withStore(store -> store.find("experiences", "id", "11001")));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
