package com.norverio.xiangkes.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackReachesTheServer() throws Exception {
        final LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_text_password)).setText("123456");
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> login.isFinishing());

        final FeedbackActivity activity = open(FeedbackActivity.class, new Intent());
        activity.findViewById(R.id.right_touch_area).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        ((RadioButton) activity.findViewById(R.id.radio_button_feedback_function)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_text_feedback_content)).setText("希望增加夜间模式");
        ((EditText) activity.findViewById(R.id.edit_text_feedback_contact)).setText("13800000001");
        idle(10);
        activity.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(1, (int) sServer.withStore(store -> store.list("feedback").size()));
    }
}
