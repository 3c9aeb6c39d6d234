/*
 * Opens feedback from settings and sends it first with no type chosen, which is refused with a
 * toast. It then picks the function type, fills content and contact, and sends again. The screen
 * must finish, and the stub server must then hold the feedback.
 */
package com.norverio.xiangkes.setting;

import android.content.Intent;
import android.widget.EditText;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "w360dp-h640dp")
public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackReachesTheServer() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting.findViewById(R.id.item_view_advice));
        final FeedbackActivity activity = (FeedbackActivity) followNext();
        tap(activity.findViewById(R.id.right_touch_area));
        // Sending before a feedback type is picked only shows this toast.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.radio_button_feedback_function));
        ((EditText) activity.findViewById(R.id.edit_text_feedback_content)).setText("希望增加夜间模式");
        ((EditText) activity.findViewById(R.id.edit_text_feedback_contact)).setText("13800000001");
        idle(10);
        tap(activity.findViewById(R.id.right_touch_area));
        // The screen finishes once the send succeeds.
        waitFor(() -> activity.isFinishing());
        // The server's feedback list must hold exactly one entry after the send.
        assertEquals(1, (int) sServer.withStore(store -> store.list("feedback").size()));
    }
}
