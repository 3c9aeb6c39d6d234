/*
 * Shows a verified organisation's name and city, and checks that submitting starts the
 * organisation verification form and finishes this screen.
 */
package com.norverio.xiangkes.verify;

import android.content.Intent;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.OrgAuthenticationActivity;
import com.norverio.xiangkes.authentication.OrgAuthenticationInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrgInfoTest extends AppTestBase {

    @Test
    public void verifiedOrganisationShowsItsInformation() throws Exception {
        signIn("13800011103", "123456");
        final OrgAuthenticationInfoActivity activity = open(OrgAuthenticationInfoActivity.class, new Intent());
        final TextView name = (TextView) activity.findViewById(R.id.text_view_org_name);
        waitFor(() -> "示例广告有限公司".equals(name.getText().toString()));
        assertEquals("所在城市：上海", ((TextView) activity.findViewById(R.id.text_view_org_city)).getText().toString());

        // The info screen hands over to the form rather than staying behind, so the test checks
        // both the started intent and that this screen is finishing.
        activity.findViewById(R.id.button_submit).performClick();
        assertEquals(OrgAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
