package com.norverio.xiangkes.userinfo;

import android.content.Intent;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.userinfo.edit.ChooseCompanyActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class EditMyInfoTest extends ProfileTestBase {

    @Test
    public void basicInfoIsSavedAndTheStoredUserKeepsItsPhone() throws Exception {
        signIn("13800000001", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> "张伟".equals(subText(info, R.id.custom_info_item_real_name)));

        info.findViewById(R.id.custom_info_item_gender).performClick();
        final ListView genders = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        waitFor(() -> genders.getChildCount() == 2);
        genders.performItemClick(genders.getChildAt(0), 0, 0);
        idle(10);
        info.findViewById(R.id.custom_info_item_birth_date).performClick();
        pickDate();
        idle(10);
        info.findViewById(R.id.custom_info_item_location).performClick();
        Intent chooseCity = nextStarted();
        ChooseCityActivity city = open(ChooseCityActivity.class, chooseCity);
        waitFor(() -> city.findViewById(R.id.text_view_city_name) != null);
        city.findViewById(R.id.text_view_city_name).performClick();
        returnResult(city, chooseCity, info);
        idle(10);
        info.findViewById(R.id.custom_info_item_company).performClick();
        Intent chooseCompany = nextStarted();
        ChooseCompanyActivity company = open(ChooseCompanyActivity.class, chooseCompany);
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

        JsonObject stored = sServer.withStore(store -> store.userById("10001").deepCopy());
        assertEquals(0, stored.get("sex").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), stored.get("birthday").getAsString());
        assertEquals("131", stored.get("cityid").getAsString());
        assertEquals("示例咨询有限公司", stored.get("orgname").getAsString());
        assertEquals("13912345678", stored.get("phone").getAsString());
        assertEquals("zhangwei@example.com", stored.get("email").getAsString());
        User user = new Select().from(User.class).querySingle();
        assertEquals("北京市", user.getCity());
        assertEquals("13800000001", user.getPhone());
    }
}
