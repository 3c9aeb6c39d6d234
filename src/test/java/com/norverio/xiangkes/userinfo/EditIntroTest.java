/*
 * Waits for the profile editor to load the user detail, then passes that detail to the intro
 * screen. Typing an intro and saving must finish the screen with RESULT_OK and the text as the
 * result. On the server the intro is stored and the name is unchanged.
 */
package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.userinfo.edit.EditIntroActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EditIntroTest extends ProfileTestBase {

    @Test
    public void theIntroductionIsSavedAndReturned() throws Exception {
        signInAlone("13800000001", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        // The intro screen takes the loaded detail as its extra, so the detail must exist first.
        waitFor(() -> info.getUserDetail() != null);

        Intent intent = new Intent().putExtra(EditIntroActivity.KEY_USER_DETAIL, info.getUserDetail());
        final EditIntroActivity intro = open(EditIntroActivity.class, intent);
        type(intro, R.id.edit_text_intro, "十年互联网产品经验");
        intro.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> intro.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        // The result extra uses the same key as the input extra, but now holds the saved text.
        assertEquals("十年互联网产品经验", shadowOf(intro).getResultIntent().getStringExtra(EditIntroActivity.KEY_USER_DETAIL));
        assertEquals("十年互联网产品经验", sServer.withStore(store -> store.userById("10001").get("intro").getAsString()));
        // The name must still be 张伟, so the save did not overwrite other fields.
        assertEquals("张伟", sServer.withStore(store -> store.userById("10001").get("name").getAsString()));
    }
}
