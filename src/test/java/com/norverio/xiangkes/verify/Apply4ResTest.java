/*
 * Checks the resource application screen. A user with seeded properties sees them with call and
 * message hours, applies, and is stored with res_verify_status 1. A user without properties is
 * refused with a toast, and the status stays 0.
 */
package com.norverio.xiangkes.verify;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Apply4ResTest extends VerifyTestBase {

    @Test
    public void applicationWithItsProperty() throws Exception {
        signIn("13800011103", "123456");
        final Apply4ResActivity activity = open(Apply4ResActivity.class, new Intent());
        final ViewGroup properties = (ViewGroup) activity.findViewById(R.id.linear_layout_res_property);
        // Two rows mean the user's properties have loaded.
        waitFor(() -> properties.getChildCount() == 2);
        assertEquals("记者  >  财经  >  报纸  >  采访", text(properties.getChildAt(0), R.id.text_view_main_text));
        assertEquals("09:00 - 18:00", text(activity.findViewById(R.id.custom_info_item_call_time), R.id.text_view_with_text));
        assertEquals("08:00 - 22:00", text(activity.findViewById(R.id.custom_info_item_msg_time), R.id.text_view_with_text));

        click(activity, R.id.button_apply4res);
        waitFor(() -> "1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。".equals(confirmText()));
        assertEquals(1, (int) sServer.withStore(s -> s.userById("11103").get("res_verify_status").getAsInt()));
        // The success dialog's single button closes the screen.
        clickDialog(R.id.button_single);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atLeastOnePropertyToApply() throws Exception {
        signIn("13800011102", "123456");
        final Apply4ResActivity activity = open(Apply4ResActivity.class, new Intent());
        // With no properties there is no row count to wait on, so visible content marks the load
        // instead.
        waitFor(() -> activity.findViewById(R.id.lce_content).getVisibility() == View.VISIBLE);
        click(activity, R.id.button_apply4res);
        assertEquals("请添加您的资源属性", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) sServer.withStore(s -> s.userById("11102").get("res_verify_status").getAsInt()));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
