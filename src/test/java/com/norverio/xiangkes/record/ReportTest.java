/*
 * Drives the report flow end to end under Robolectric: it signs in, opens the report screen for
 * user 10002, attaches one photo through the photo picker, picks the fake-identity reason, types a
 * note and submits. It then reads the saved report back from the stub server's store and checks
 * each field and the uploaded file. Robolectric only records started activities, so the picker is
 * opened by hand and its result is passed back to the report screen.
 */
package com.norverio.xiangkes.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ReportData;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.report.ReportActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class ReportTest extends AppTestBase {

    @Test
    public void reportAUserWithAPhoto() throws Exception {
        // Puts a small file starting with the PNG signature into DCIM, so the picker has one photo
        // to list.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "chat.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The report is expected to carry userid 10001, the id behind this account.
        signIn("13800000001", "123456");
        Intent intent = new Intent().putExtra(ReportActivity.DATA_ID, "10002")
                .putExtra(ReportActivity.REPORT_TYPE, ReportData.REPORT_TYPE_NORMAL_PERSON);
        final ReportActivity report = open(ReportActivity.class, intent);
        idle(100);

        tap(report.findViewById(R.id.relative_layout_add_pic));
        // The tap only records the picker's intent, so the test opens the picker itself from that
        // intent.
        Intent pick = nextStarted();
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        idle(100);
        GridView grid = find(picker);
        // Position 1 is the cell after the camera cell, which is the one photo written above;
        // selecting it makes the done button read 完成(1/3).
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Views.text(picker.getWindow().getDecorView(), "完成(1/3)").performClick();
        ShadowActivity shadowPicker = shadowOf(picker);
        // Passes the picker's result code and data to the report screen, the way the system would
        // return it on a device.
        shadowOf(report).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());

        ((RadioButton) report.findViewById(R.id.radio_button_report_fake)).setChecked(true);
        ((CountEditTextView) report.findViewById(R.id.edit_text_report_content)).getEditText().setText("冒充他人身份");
        report.findViewById(R.id.right_touch_area).performClick();
        // Submitting is asynchronous; the screen finishes only once the server has accepted the
        // report.
        waitFor(() -> report.isFinishing());
        assertEquals("提交成功！谢谢您的支持！", ShadowToast.getTextOfLatestToast());
        // Takes the first entry, so this relies on the store holding no other report at this
        // point.
        JsonObject stored = sServer.withStore(store -> store.list("reports").get(0).getAsJsonObject());
        assertEquals("10001", stored.get("userid").getAsString());
        assertEquals("10002", stored.get("datauid").getAsString());
        assertEquals(ReportData.ERROR_TYPE_FAKE, stored.get("errtype").getAsInt());
        assertEquals(ReportData.REPORT_TYPE_NORMAL_PERSON, stored.get("bustype").getAsInt());
        assertEquals("冒充他人身份", stored.get("memo").getAsString());
        String photo = stored.getAsJsonArray("images").get(0).getAsString();
        // The report stores the name of the uploaded image, and the server must hold a file under
        // that name.
        assertNotNull(sServer.withStore(store -> store.file(photo)));
    }

    /** The picker's grid, where its camera cell is. */
    private static GridView find(Activity activity) {
        // Starts at the camera cell's label and climbs parents until it reaches the grid that
        // holds it.
        View v = Views.text(activity.getWindow().getDecorView(), "拍照");
        while (!(v instanceof GridView)) {
            v = (View) v.getParent();
        }
        return (GridView) v;
    }
}
