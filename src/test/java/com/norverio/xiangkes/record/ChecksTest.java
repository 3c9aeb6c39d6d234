/*
 * Opens the invite, report and resource-evaluation screens with a signed-in user and checks that
 * each one refuses incomplete input locally, by a toast or a dialog, without closing. The steps
 * run in one test and in order: the contacts provider is installed only after the first invite
 * screen, so that screen finds no readable contacts. For the evaluation, the store's comment count
 * before and after proves no comment reached the server.
 */
package com.norverio.xiangkes.record;

import android.content.Intent;
import android.provider.ContactsContract;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.invite.InviteActivity;
import com.norverio.xiangkes.record.evaluateresource.EvaluateResourceActivity;
import com.norverio.xiangkes.report.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What the screens of this area refuse before anything is sent. */
public class ChecksTest extends AppTestBase {

    @Test
    public void refusedBeforeSending() throws Exception {
        signIn("13800000001", "123456");

        // no contacts readable: the screen asks for the permission and closes
        final InviteActivity noContacts = open(InviteActivity.class, new Intent());
        // The wait polls until the latest dialog holds a view showing the permission message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "短信邀请得先同步通讯录哦，可去「设置」-「权限管理」-「应用」-「蓝莓会」允许读取联系人。") != null);
        // Acknowledging the message finishes the invite screen rather than leaving an empty list.
        Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了").performClick();
        assertEquals(true, noContacts.isFinishing());

        // no contact ticked
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // A single contact makes the list non-empty while none is ticked before the upload.
        PhoneContacts.add(RuntimeEnvironment.getApplication().getContentResolver(), "赵敏", "13800000011");
        final InviteActivity invite = open(InviteActivity.class, new Intent());
        waitFor(() -> invite.findViewById(R.id.button_upload) != null);
        invite.findViewById(R.id.button_upload).performClick();
        assertEquals("请选择至少1位好友", ShadowToast.getTextOfLatestToast());

        // no report reason chosen
        ReportActivity report = open(ReportActivity.class, new Intent().putExtra(ReportActivity.DATA_ID, "10002"));
        // The right touch area submits the report; with no reason chosen it toasts and the screen
        // stays open.
        report.findViewById(R.id.right_touch_area).performClick();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        // a comment under ten characters
        final EvaluateResourceActivity evaluate = open(EvaluateResourceActivity.class, new Intent()
                .putExtra(EvaluateResourceActivity.RESOURCE_ID, "10002").putExtra(EvaluateResourceActivity.RECORD_ID, "11301"));
        // Waiting for the resource owner's name shows the screen has loaded before the comment is
        // sent.
        waitFor(() -> Views.text(evaluate.getWindow().getDecorView(), "李娜") != null);
        ((CountEditTextView) evaluate.findViewById(R.id.edit_text_evaluate_content)).getEditText().setText("还不错");
        // The count taken before sending lets the later check prove nothing was added to the
        // store.
        int comments = sServer.withStore(store -> store.list("rescomments").size());
        evaluate.findViewById(R.id.button_send).performClick();
        // The idle gives any request time to run, so an equal count afterwards is meaningful.
        idle(100);
        assertEquals("评论字数不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, (int) sServer.withStore(store -> store.list("rescomments").size()));
        assertFalse(evaluate.isFinishing());
    }
}
