/*
 * Drives the resource-property screens end to end against the server in sServer, checking both
 * what the screens show and the catalog entries the server stores. Each test signs in as a seeded
 * user, opens the application screen or the property screen, and walks the add, edit and delete
 * flows by tapping grid buttons. The helpers expect one order: a screen reached with followNext
 * goes through ready before any tap, save waits for the screen to finish, and only then does entry
 * read the store, so the assertions see the written state.
 */
package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;
import com.norverio.xiangkes.apply4res.ResPropertyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class ResPropertyTest extends VerifyTestBase {
    /**
     * Catalog ids that the assertions compare with the stored entries' "id" and "parentid" fields.
     * JOURNALIST is the parent expected on the added entry, and the other three are ids of entries
     * tied to particular content choices.
     */
    private static final String JOURNALIST = "42ba1f32-6319-46c6-a1e3-42ef22a2bcfa";
    private static final String FINANCE = "51000001-0000-0000-0000-000000000001";
    private static final String TECH = "51000001-0000-0000-0000-000000000002";
    private static final String CARS = "51000001-0000-0000-0000-000000000003";

    @Test
    public void addEditAndDeleteProperties() throws Exception {
        // The signed-in user's entries are stored with "rid" 11103, which is what entry filters on
        // below.
        signIn("13800011103", "123456");
        Apply4ResActivity apply = open(Apply4ResActivity.class, new Intent());
        final ViewGroup rows = (ViewGroup) apply.findViewById(R.id.linear_layout_res_property);
        // The list starts with two child views. Waiting for that count means the server's list has
        // been drawn before the add button is used, and the later counts of 3 and 2 are measured
        // against it.
        waitFor(() -> rows.getChildCount() == 2);

        click(apply, R.id.button_apply4res_add_res_property);
        // followNext returns the screen the click started. ready then waits for its grids to be
        // filled, because tap fails when the wanted button is not yet a child.
        Activity add = ready(followNext());
        tap(add, R.id.grid_view_content_property, "科技");
        tap(add, R.id.grid_view_media_property, "杂志");
        tap(add, R.id.grid_view_work_property, "采访");
        // Both work choices stay selected, and they appear in the stored "fullname" joined by a
        // comma in the order tapped here.
        tap(add, R.id.grid_view_work_property, "编辑");
        save(add);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // entry reads straight from the server store, so this checks what was saved and not only
        // the toast.
        JsonObject tech = entry("11103", TECH);
        assertEquals("记者  >  科技  >  杂志  >  采访,编辑", tech.get("fullname").getAsString());
        assertEquals(JOURNALIST, tech.get("parentid").getAsString());
        assertEquals(5, tech.get("work").getAsInt());
        assertEquals("2", tech.get("media").getAsString());
        // A third row appears once the application screen reloads after the add screen finishes.
        waitFor(() -> rows.getChildCount() == 3);

        // edit the first: its choices come back, then another content replaces it
        rows.getChildAt(0).performClick();
        Activity edit = ready(followNext());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.linear_layout_media_property_area).getVisibility());
        tap(edit, R.id.grid_view_content_property, "汽车");
        save(edit);
        // Changing the content replaces the entry's id: the FINANCE entry is gone and a CARS entry
        // stands in its place. It keeps "报纸" and "采访", which were not tapped on this screen and so
        // come from the edited entry.
        assertNull(entry("11103", FINANCE));
        assertEquals("记者  >  汽车  >  报纸  >  采访", entry("11103", CARS).get("fullname").getAsString());
        // Apply4ResTest.text reads a text view inside a row. The wait ends once the first row
        // shows the new content.
        waitFor(() -> Apply4ResTest.text(rows.getChildAt(0), R.id.text_view_main_text).contains("汽车"));

        // This is the same short idle that click performs before its clicks; it is needed here
        // because the row is clicked directly.
        idle(10);
        // After the edit, the second row holds the TECH entry added above, as the later null check
        // on TECH shows.
        rows.getChildAt(1).performClick();
        Activity delete = ready(followNext());
        // another choice on the screen doesn't change which entry is deleted
        tap(delete, R.id.grid_view_content_property, "汽车");
        click(delete, R.id.button_resprop_delete);
        assertEquals("是否删除本条数据？", confirmText());
        // button_right confirms the dialog. The screen finishes only after the delete goes
        // through, and the wait follows that.
        clickDialog(R.id.button_right);
        waitFor(() -> delete.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(entry("11103", TECH));
        // The CARS entry is still there unchanged, and the list falls back to two rows.
        assertEquals("记者  >  汽车  >  报纸  >  采访", entry("11103", CARS).get("fullname").getAsString());
        waitFor(() -> rows.getChildCount() == 2);
    }

    @Test
    public void typeRulesAndTheLastProperty() throws Exception {
        signIn("13800011102", "123456");
        // Opened directly with an empty Intent, the screen starts with nothing chosen. ready still
        // waits for its work grid's adapter.
        Activity add = ready(open(ResPropertyActivity.class, new Intent()));
        assertEquals("内容属性", ((TextView) add.findViewById(R.id.text_view_tip)).getText().toString());
        // A save with nothing chosen is refused. The checks that follow go content, then media,
        // then work, and each toast names the first missing choice.
        click(add, R.id.button_resprop_save);
        assertEquals("请选择内容属性", ShadowToast.getTextOfLatestToast());

        // a journalist chooses a media, then one to three kinds of work
        tap(add, R.id.grid_view_content_property, "财经");
        click(add, R.id.button_resprop_save);
        assertEquals("请选择媒体属性", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.grid_view_media_property, "报纸");
        click(add, R.id.button_resprop_save);
        assertEquals("请选择工作属性", ShadowToast.getTextOfLatestToast());
        // The fourth tap is refused with a toast, so at most three kinds stay selected.
        for (String work : new String[]{"采访", "撰稿", "编辑", "摄影"}) tap(add, R.id.grid_view_work_property, work);
        assertEquals("工作属性最多只能选三项", ShadowToast.getTextOfLatestToast());

        // other types have neither
        tap(add, R.id.grid_view_res_property, "媒体");
        // Each resource type relabels the tip. This one also hides the work area, and "市场调研" is
        // only tapped after the switch because the content grid changes with the type.
        assertEquals("媒体属性", ((TextView) add.findViewById(R.id.text_view_tip)).getText().toString());
        tap(add, R.id.grid_view_res_property, "数据");
        assertEquals("业务属性", ((TextView) add.findViewById(R.id.text_view_tip)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.linear_layout_work_property_area).getVisibility());
        tap(add, R.id.grid_view_content_property, "市场调研");
        save(add);
        // The id here is the catalog node of the content chosen under this type.
        JsonObject data = entry("11102", "51000004-0000-0000-0000-000000000001");
        assertEquals("数据  >  市场调研", data.get("fullname").getAsString());
        // With no work area shown, the stored work is 0.
        assertEquals(0, data.get("work").getAsInt());

        // the only property can't be deleted
        Apply4ResActivity apply = open(Apply4ResActivity.class, new Intent());
        final ViewGroup rows = (ViewGroup) apply.findViewById(R.id.linear_layout_res_property);
        waitFor(() -> rows.getChildCount() == 2);
        // The user's only entry is the first row.
        rows.getChildAt(0).performClick();
        Activity last = ready(followNext());
        click(last, R.id.button_resprop_delete);
        clickDialog(R.id.button_right);
        // Confirming the delete is refused with a toast, and the check below shows the entry left
        // as it was.
        assertEquals("删除失败！至少保留一条资源属性", ShadowToast.getTextOfLatestToast());
        assertEquals("数据  >  市场调研", entry("11102", "51000004-0000-0000-0000-000000000001").get("fullname").getAsString());
    }

    /** Waits until the screen has read the catalog and the journalist filter. */
    private static Activity ready(final Activity activity) throws Exception {
        // An adapter on the work grid signals that the screen's data has arrived. The idle then
        // lets the grids lay out the buttons that tap reads as children.
        waitFor(() -> ((GridView) activity.findViewById(R.id.grid_view_work_property)).getAdapter() != null);
        idle(50);
        return activity;
    }

    /** Taps the button of that text in the grid. */
    private static void tap(Activity activity, int gridId, String text) {
        // The idle before each tap gives the grid time to rebuild its buttons after an earlier tap
        // changed the screen.
        idle(50);
        GridView grid = (GridView) activity.findViewById(gridId);
        // shown collects every text seen so that fail can report what the grid held. Only children
        // currently laid out are searched.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button button = (Button) grid.getChildAt(i);
            shown.add(button.getText().toString());
            if (text.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        fail(text + " not among " + shown);
    }

    private static void save(Activity activity) throws Exception {
        click(activity, R.id.button_resprop_save);
        // Waiting on isFinishing means save returns only after the screen has accepted the choices
        // and closed.
        waitFor(() -> activity.isFinishing());
    }

    /** The user's catalog entry of that catalog node, or null. */
    private static JsonObject entry(String userId, String id) {
        // withStore runs the lookup on the server's store and returns its result. The scan over
        // "rescatelogs" matches both user and node, returns the first match, and returns null when
        // nothing matches, which the delete and edit checks rely on.
        return sServer.withStore(s -> {
            for (JsonElement e : s.list("rescatelogs")) {
                JsonObject c = e.getAsJsonObject();
                if (userId.equals(c.get("rid").getAsString()) && id.equals(c.get("id").getAsString())) return c;
            }
            return null;
        });
    }
}
