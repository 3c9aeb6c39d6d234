package com.norverio.xiangkes.userinfo;

import android.content.Intent;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EditMyInfoTest extends ProfileTestBase {

    @Test
    public void basicInfoIsSavedAndTheStoredUserKeepsItsPhone() throws Exception {
        signIn("13800000001", "123456");
        final EditMyInfoActivity activity = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> "张伟".equals(subText(activity, R.id.custom_info_item_real_name)));

        activity.findViewById(R.id.custom_info_item_phone).performClick();
        answerInputDialog("13912345678");
        assertEquals("13912345678", subText(activity, R.id.custom_info_item_phone));
        idle(10);
        activity.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> activity.isFinishing());

        assertEquals("13912345678", sServer.withStore(store -> store.userById("10001").get("phone").getAsString()));
        assertEquals("13800000001", new Select().from(User.class).querySingle().getPhone());
    }
}
