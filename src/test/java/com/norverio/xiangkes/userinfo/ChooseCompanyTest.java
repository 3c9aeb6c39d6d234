/*
 * Seeds 25 organizations in the stub store and gives the first of them one member. A search for
 * their common prefix must load 20, then all 25 after scrolling. Tapping the first row must return
 * its name and id as the result. A second test checks that a name of only spaces is refused.
 */
package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.userinfo.edit.ChooseCompanyActivity;
import com.norverio.xiangkes.userinfo.edit.CompanyAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ChooseCompanyTest extends ProfileTestBase {

    @Test
    public void companiesAreFoundPageByPageAndOneIsChosen() throws Exception {
        // The lambda returns the first organization's id, so the test can compare it with the
        // result later.
        final String first = sServer.withStore(store -> {
            for (int i = 1; i <= 25; i++) {
                JsonObject org = new JsonObject();
                org.addProperty("id", store.nextId());
                // %02d pads the number: i = 1 gives 测试机构01 and i = 25 gives 测试机构25.
                org.addProperty("name", String.format("测试机构%02d", i));
                store.list("organizations").add(org);
            }
            String id = store.find("organizations", "name", "测试机构01").get("id").getAsString();
            // Linking user 10003 to 测试机构01 is what makes its row read 已有1个同事.
            store.userById("10003").addProperty("orguid", id);
            return id;
        });
        signInAlone("13800000001", "123456");
        final ChooseCompanyActivity activity = open(ChooseCompanyActivity.class, new Intent());
        type(activity, R.id.edit_text_company_name, "测试机构");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_loading_more);
        // The adapter can still be null before the first results, and the first page holds 20 of
        // the 25 organizations.
        waitFor(() -> list.getAdapter() != null && ((CompanyAdapter) list.getAdapter()).getBasicItemCount() == 20);
        idle(100);
        // Scrolling far down asks for the next page, the remaining 5.
        list.scrollBy(0, 100000);
        waitFor(() -> ((CompanyAdapter) list.getAdapter()).getBasicItemCount() == 25);

        // Back at the top, child 0 is the row of 测试机构01.
        list.scrollToPosition(0);
        idle(100);
        assertEquals("已有1个同事", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_company_users)).getText().toString());
        list.getChildAt(0).performClick();
        // A tap on a row sets RESULT_OK with the name and id extras.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("测试机构01", shadowOf(activity).getResultIntent().getStringExtra("companyName"));
        assertEquals(first, shadowOf(activity).getResultIntent().getStringExtra("companyId"));
    }

    @Test
    public void aBlankCompanyNameIsRefused() throws Exception {
        signInAlone("13800000001", "123456");
        ChooseCompanyActivity activity = open(ChooseCompanyActivity.class, new Intent());
        type(activity, R.id.edit_text_company_name, "   ");
        // Saving a blank name only shows a toast, and the screen stays open.
        activity.findViewById(R.id.right_touch_area).performClick();
        assertEquals("机构名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
