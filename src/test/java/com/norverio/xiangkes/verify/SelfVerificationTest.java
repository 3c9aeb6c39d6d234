/*
 * Tests the personal verification screen: uploading a certificate image through the template and
 * chooser screens, submitting, and the dialogs that send the user to other screens. Each test
 * starts from a seeded user in the server store, sometimes removing one field first to reach a
 * particular branch. Results are passed back by hand with deliver and chooseImage, and every check
 * on saved data reads the store.
 */
package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.OrgAuthenticationActivity;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs under a fixed screen configuration of 360 by 640 dp.
 */
@Config(qualifiers = "w360dp-h640dp")
public class SelfVerificationTest extends VerifyTestBase {

    @Test
    public void certificateUploadThenApplication() throws Exception {
        // the intro, which no screen of the app edits, is not needed
        sServer.withStore(store -> store.userById("11101").remove("intro"));
        signIn("13800011101", "123456");
        final SelfAuthenticationActivity activity = open(SelfAuthenticationActivity.class, new Intent());
        // Checking the agreement box alone does not make the submit button clickable. An uploaded
        // image is needed too, as the wait after deliver shows.
        tap(activity.findViewById(R.id.check_box_apply));
        assertFalse(activity.findViewById(R.id.button_self_authentication).isClickable());

        tap(activity.findViewById(R.id.relative_layout_image_area));
        Activity template = followNext();
        // pictures and names are parallel arrays: each sample picture's parent must hold exactly
        // the one label at the same index.
        int[] pictures = {R.id.image_view_employee_card, R.id.image_view_certification, R.id.image_view_weibo, R.id.image_view_wechat};
        String[] names = {"工作证", "在职证明", "微博自媒体证明", "微信自媒体证明"};
        for (int i = 0; i < pictures.length; i++) {
            assertEquals(Collections.singletonList(names[i]), texts((View) template.findViewById(pictures[i]).getParent()));
        }
        // The certification sample has a drawable. Tapping it starts the image chooser, whose crop
        // title names that certificate.
        assertNotNull(((ImageView) template.findViewById(R.id.image_view_certification)).getDrawable());
        tap(template.findViewById(R.id.image_view_certification));
        Activity chooser = chooseImage(template);
        assertEquals("在职证明上传模板", ((TextView) chooser.findViewById(R.id.text_view_crop_title)).getText().toString());
        // deliver hands the template's result back to the verification screen, which uploads the
        // image. The stored verifyimage path must fall under images/app/userverify/.
        deliver(activity, template);
        waitFor(() -> activity.findViewById(R.id.button_self_authentication).isClickable());
        String image = sServer.withStore(store -> store.userById("11101").get("verifyimage").getAsString());
        assertTrue(image.startsWith("images/app/userverify/"));

        assertEquals("提交", ((TextView) activity.findViewById(R.id.button_self_authentication)).getText().toString());
        tap(activity.findViewById(R.id.button_self_authentication));
        // Submitting sets user_verify_status to 1 in the store, and the test waits on the store
        // rather than the screen.
        waitFor(() -> sServer.withStore(store -> store.userById("11101").get("user_verify_status").getAsInt() == 1));
        // not in a verified organisation: offered to verify it next
        waitFor(() -> "1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。是否现在去认证机构？".equals(confirmText()));
        clickDialog(R.id.button_right);
        // nextStarted gives the intent the screen started. The right button leads to the
        // organisation screen and closes this one.
        assertEquals(OrgAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incompleteProfileAndAgreement() throws Exception {
        // Removing "position" leaves the profile incomplete, which changes what the image area
        // does.
        sServer.withStore(store -> store.userById("10001").remove("position"));
        signIn("13800000001", "123456");
        SelfAuthenticationActivity activity = open(SelfAuthenticationActivity.class, new Intent());
        tap(activity.findViewById(R.id.check_box_apply));
        assertFalse(activity.findViewById(R.id.button_self_authentication).isClickable());

        assertEquals("认证协议", ((TextView) activity.findViewById(R.id.text_view_info)).getText().toString());
        tap(activity.findViewById(R.id.text_view_info));
        // The agreement link starts the web screen with XKUrl.USER_AUTH_URL in its "url" extra.
        Intent agreement = nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(XKUrl.USER_AUTH_URL, agreement.getStringExtra("url"));

        tap(activity.findViewById(R.id.relative_layout_image_area));
        // With the profile incomplete, the image area shows this confirm dialog instead of the
        // template screen, and its right button opens the profile editor.
        assertEquals("认证前请先完善个人基本资料。", confirmText());
        clickDialog(R.id.button_right);
        assertEquals(EditMyInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
