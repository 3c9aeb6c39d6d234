/*
 * Tests the call-time setting reached from the application screen: moving the wheel pickers to a
 * new window, then turning calls off. It checks the row's summary text and the user's stored
 * callstart, callend and acceptcall. roll sets each wheel as a tap would and waits for it to
 * settle before checking the index.
 */
package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;
import com.norverio.xiangkes.base.ui.wheelpicker.WheelView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeSettingTest extends VerifyTestBase {

    @Test
    public void callTimeWindow() throws Exception {
        signIn("13800011103", "123456");
        final Apply4ResActivity apply = open(Apply4ResActivity.class, new Intent());
        final View callTime = apply.findViewById(R.id.custom_info_item_call_time);
        // The seeded window shows as "09:00 - 18:00". Waiting for it ensures the user data has
        // loaded before the row is clicked.
        waitFor(() -> "09:00 - 18:00".equals(Apply4ResTest.text(callTime, R.id.text_view_with_text)));

        click(apply, R.id.custom_info_item_call_time);
        final Activity setting = followNext();
        assertEquals("电话联系设置", ((TextView) setting.findViewById(R.id.toolbar_center_text)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.linear_layout_time_setting_area).getVisibility());
        // Only the changed wheels are rolled. The start minute stays at 00, so the start becomes
        // 10:00 from hour item 10.
        roll(setting, R.id.time_picker_start_hour, 10);
        roll(setting, R.id.time_picker_end_hour, 20);
        roll(setting, R.id.time_picker_end_minute, 30);
        click(setting, R.id.right_touch_area);
        waitFor(() -> setting.isFinishing());
        JsonObject user = sServer.withStore(s -> s.userById("11103"));
        // Times are stored as hour times 100 plus minutes: 10:00 gives 1000 and 20:30 gives 2030.
        assertEquals(1000, user.get("callstart").getAsInt());
        assertEquals(2030, user.get("callend").getAsInt());
        waitFor(() -> "10:00 - 20:30".equals(Apply4ResTest.text(callTime, R.id.text_view_with_text)));

        // calls turned off
        click(apply, R.id.custom_info_item_call_time);
        final Activity off = followNext();
        // The toggle hides the time area. Saving then shows "已关闭" on the row and stores acceptcall
        // as 0.
        off.findViewById(R.id.toggle_button_limit_time).performClick();
        assertEquals(View.GONE, off.findViewById(R.id.linear_layout_time_setting_area).getVisibility());
        click(off, R.id.right_touch_area);
        waitFor(() -> "已关闭".equals(Apply4ResTest.text(callTime, R.id.text_view_with_text)));
        assertEquals(0, (int) sServer.withStore(s -> s.userById("11103").get("acceptcall").getAsInt()));
    }

    /** Rolls the wheel to the item, as a tap on that row does, and lets it settle. */
    private static void roll(Activity activity, int wheelId, int item) {
        WheelView wheel = (WheelView) activity.findViewById(wheelId);
        wheel.setCurrentItem(item, true);
        // The idle gives the wheel time to settle before its index is read, and the assert fails
        // if it stopped on another item.
        idle(1000);
        assertEquals(item, wheel.getCurrentItem());
    }
}
