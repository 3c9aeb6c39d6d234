/*
 * Covers the organisation verification form against the test store. One test uploads a licence and
 * a logo, each saved as a draft field on the user. It then submits and checks the new fields on
 * the organisation and the user's orgstatus of 0. The other test submits an empty form and fills
 * it one field at a time, and each toast names the next missing item: logo, city, memo, then
 * licence.
 */
package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.OrgAuthenticationActivity;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs on a 360 by 640 dp screen configuration.
 */
@Config(qualifiers = "w360dp-h640dp")
public class OrgVerificationTest extends VerifyTestBase {

    @Test
    public void licenceAndLogoUploadThenApplication() throws Exception {
        signIn("13800011102", "123456");
        final OrgAuthenticationActivity activity = open(OrgAuthenticationActivity.class, new Intent());
        final TextView name = (TextView) activity.findViewById(R.id.text_view_org_auth_name);
        // The form is prefilled from the server, and the name appearing marks the load.
        waitFor(() -> "示例咨询有限公司".equals(name.getText().toString()));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.text_view_org_auth_city)).getText().toString());

        tap(activity.findViewById(R.id.relative_layout_image_area));
        chooseImage(activity);
        // The upload finishes asynchronously, so the wait polls the user's store row for the draft
        // field.
        waitFor(() -> store("11102").has("orgdraftlicence"));
        assertEquals("企业LOGO", ((TextView) activity.findViewById(R.id.relative_layout_org_auth_logo)).getText().toString());
        tap(activity.findViewById(R.id.relative_layout_org_auth_logo));
        chooseImage(activity);
        waitFor(() -> store("11102").has("orgdraftlogo"));
        ((EditText) activity.findViewById(R.id.edit_text_org_memo)).setText("管理咨询、培训与企业内训。");

        assertEquals("提交", ((TextView) activity.findViewById(R.id.button_org_authentication)).getText().toString());
        tap(activity.findViewById(R.id.button_org_authentication));
        waitFor(() -> "1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。".equals(confirmText()));
        JsonObject org = sServer.withStore(s -> s.find("organizations", "id", "11110"));
        assertEquals("管理咨询、培训与企业内训。", org.get("newmemo").getAsString());
        assertTrue(org.get("newlicence").getAsString().startsWith("images/app/orgnizationlicence/"));
        assertTrue(org.get("newlogo").getAsString().startsWith("images/app/orgnizationlogo/"));
        // The user's orgstatus reads 0 after the submission.
        assertEquals(0, store("11102").get("orgstatus").getAsInt());
        clickDialog(R.id.button_single);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoCityMemoAndLicenceAreRequired() throws Exception {
        signIn("13800011101", "123456");
        OrgAuthenticationActivity activity = open(OrgAuthenticationActivity.class, new Intent());
        submit(activity);
        assertEquals("未上传企业LOGO", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.relative_layout_org_auth_logo);
        chooseImage(activity);
        waitFor(() -> store("11101").has("orgdraftlogo"));
        submit(activity);
        assertEquals("未选择企业所在城市", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.relative_layout_org_auth_city);
        Intent picker = nextStarted();
        assertEquals(ChooseCityActivity.class.getName(), picker.getComponent().getClassName());
        // Feeds an OK result carrying a city id and name straight back to the form, so the city
        // picker itself never runs.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(ChooseCityActivity.KEY_CITY_ID, "131").putExtra(ChooseCityActivity.KEY_CITY_NAME, "北京"));
        submit(activity);
        assertEquals("未填写企业介绍", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_text_org_memo)).setText("管理咨询。");
        submit(activity);
        assertEquals("未提交营业执照", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server, so the organisation record still has no
        // newname.
        assertTrue(sServer.withStore(s -> s.find("organizations", "name", "示例咨询有限公司").get("newname") == null));
    }

    private static void submit(Activity activity) {
        click(activity, R.id.button_org_authentication);
    }

    /**
     * Reads the user row again on each call, which lets waitFor see the changes that uploads make.
     */
    private static JsonObject store(String userId) {
        return sServer.withStore(s -> s.userById(userId));
    }
}
