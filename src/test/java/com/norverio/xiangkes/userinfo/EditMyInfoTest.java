/*
 * Three flows on the profile editor, driven through helpers from ProfileTestBase. The first sets
 * gender, birth date, city, company, phone and email through dialogs and child screens, saves, and
 * checks the server record and the local User row. The second enters bad values in several fields
 * and expects a toast each time, with the dialog still open. The third edits a verified field and
 * expects a re-verification prompt, then a pending-review user who is not allowed to edit.
 */
package com.norverio.xiangkes.userinfo;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.userinfo.edit.ChooseCompanyActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp")
public class EditMyInfoTest extends ProfileTestBase {

    @Test
    public void basicInfoIsSavedAndTheStoredUserKeepsItsPhone() throws Exception {
        signInAlone("13800000001", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        // The name row shows 张伟 only after the profile has loaded.
        waitFor(() -> "张伟".equals(subText(info, R.id.custom_info_item_real_name)));

        info.findViewById(R.id.custom_info_item_gender).performClick();
        // The gender choice is a MaterialDialog list; its two rows must be laid out before one can
        // be clicked.
        final ListView genders = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        waitFor(() -> genders.getChildCount() == 2);
        // Row 0 is later read back as 女 on screen and stored as sex 0.
        genders.performItemClick(genders.getChildAt(0), 0, 0);
        idle(10);
        info.findViewById(R.id.custom_info_item_birth_date).performClick();
        // The stored birthday is later compared with today's date in yyyy.MM.dd form, so the date
        // picked is the current one.
        pickDate();
        idle(10);
        info.findViewById(R.id.custom_info_item_location).performClick();
        Intent chooseCity = nextStarted();
        ChooseCityActivity city = open(ChooseCityActivity.class, chooseCity);
        waitFor(() -> city.findViewById(R.id.text_view_city_name) != null);
        // The first view with this id is the city that comes back as 北京市, stored as cityid 131.
        city.findViewById(R.id.text_view_city_name).performClick();
        returnResult(city, chooseCity, info);
        idle(10);
        info.findViewById(R.id.custom_info_item_company).performClick();
        Intent chooseCompany = nextStarted();
        ChooseCompanyActivity company = open(ChooseCompanyActivity.class, chooseCompany);
        // The typed name is saved straight from the save button without picking a list row, and it
        // is stored as orgname.
        type(company, R.id.edit_text_company_name, "示例咨询有限公司");
        company.findViewById(R.id.right_touch_area).performClick();
        returnResult(company, chooseCompany, info);
        idle(10);
        info.findViewById(R.id.custom_info_item_phone).performClick();
        answerInputDialog("13912345678");
        idle(10);
        info.findViewById(R.id.custom_info_item_email).performClick();
        answerInputDialog("zhangwei@example.com");
        assertEquals("女", subText(info, R.id.custom_info_item_gender));
        assertEquals("北京市", subText(info, R.id.custom_info_item_location));
        idle(10);
        info.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> info.isFinishing());

        // deepCopy gives a snapshot to read outside withStore's lambda.
        JsonObject stored = sServer.withStore(store -> store.userById("10001").deepCopy());
        assertEquals(0, stored.get("sex").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), stored.get("birthday").getAsString());
        assertEquals("131", stored.get("cityid").getAsString());
        assertEquals("示例咨询有限公司", stored.get("orgname").getAsString());
        assertEquals("13912345678", stored.get("phone").getAsString());
        assertEquals("zhangwei@example.com", stored.get("email").getAsString());
        // The local row takes the new city but keeps the sign-in number 13800000001, while the
        // server has the new phone 13912345678.
        User user = new Select().from(User.class).querySingle();
        assertEquals("北京市", user.getCity());
        assertEquals("13800000001", user.getPhone());
    }

    @Test
    public void basicInfoFieldChecks() throws Exception {
        signInAlone("13800000001", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> "张伟".equals(subText(info, R.id.custom_info_item_real_name)));

        // Each refused input leaves its toast and keeps the input dialog open.
        assertRefused(info, R.id.custom_info_item_real_name, "  ", "姓名不能为空");
        assertRefused(info, R.id.custom_info_item_position, " ", "职位不能为空");
        // Seven digits do not make a valid phone number.
        assertRefused(info, R.id.custom_info_item_phone, "1380000", "请输入正确的手机号码");
        assertRefused(info, R.id.custom_info_item_email, " ", "输入不允许为空");
        // The text has no @, so the format check refuses it, while the blank input just before is
        // refused as empty.
        assertRefused(info, R.id.custom_info_item_email, "zhangwei.example.com", "邮箱格式不正确");
        // The refused blank name did not replace 张伟.
        assertEquals("张伟", subText(info, R.id.custom_info_item_real_name));
    }

    @Test
    public void verifiedFieldsAskBeforeSavingAndStayLockedWhilePending() throws Exception {
        // The store is edited before signing in, so the profile fetched afterwards already sees
        // it.
        sServer.withStore(store -> {
            store.userById("10003").addProperty("user_verify_status", 1);
            return null;
        });
        signInAlone("13800000002", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> "李娜".equals(subText(info, R.id.custom_info_item_real_name)));
        info.findViewById(R.id.custom_info_item_position).performClick();
        // Changing the position, a verified field, is what triggers the re-verification question
        // on saving.
        answerInputDialog("运营总监");
        idle(10);
        // saving from the back prompt asks the same, and "not now" keeps the screen
        info.findViewById(R.id.left_touch_area).performClick();
        // Confirming the back prompt leads to the re-verification question checked next.
        confirmDialog();
        assertEquals("您已修改个人信息，需要重新个人认证，是否保存修改信息？", ((TextView) ((MaterialDialog) ShadowDialog
                .getLatestDialog()).getCustomView().findViewById(R.id.text_view_content)).getText().toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.button_left).performClick();
        idle(100);
        // need_v stays 0, so choosing the left button sent nothing.
        assertEquals(0, (int) sServer.withStore(store -> store.userById("10002").get("need_v").getAsInt()));
        // The save button asks the same question directly.
        info.findViewById(R.id.right_touch_area).performClick();
        assertEquals("您已修改个人信息，需要重新个人认证，是否保存修改信息？", ((TextView) ((MaterialDialog) ShadowDialog
                .getLatestDialog()).getCustomView().findViewById(R.id.text_view_content)).getText().toString());
        confirmDialog();
        waitFor(() -> info.isFinishing());
        assertEquals("认证信息已修改，请重新进行个人认证", ShadowToast.getTextOfLatestToast());
        // Confirming stores need_v = 1 on the server.
        assertEquals(1, (int) sServer.withStore(store -> store.userById("10002").get("need_v").getAsInt()));

        // 王强's verification is in review
        signInAlone("13800000003", "111111");
        final EditMyInfoActivity pending = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> "王强".equals(subText(pending, R.id.custom_info_item_real_name)));
        // While the review is pending, tapping the name row only shows this toast.
        pending.findViewById(R.id.custom_info_item_real_name).performClick();
        assertEquals("您的身份认证还在审核中，等审核结束后再修改。", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idles first, then opens the row's input dialog and answers it. The latest toast must match,
     * and the dialog must still be showing, so a refused value leaves the dialog open for
     * correction.
     */
    private static void assertRefused(EditMyInfoActivity info, int row, String input, String toast) {
        idle(10);
        info.findViewById(row).performClick();
        answerInputDialog(input);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
