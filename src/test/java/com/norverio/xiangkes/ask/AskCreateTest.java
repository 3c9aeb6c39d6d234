/*
 * Posts a question with two picked photos and skips the reward, checking that the question is
 * stored unpublished first and published with no reward after. A second test checks the empty
 * title and empty content messages, and that an unverified user who already posted today gets a
 * verification dialog instead of the create screen. Photos are written as small PNG files into the
 * public pictures folder so the picker has files to list. The picker and reward screens are
 * created from the start intents their parent recorded, and their results are passed back with
 * `receiveResult`.
 */
package com.norverio.xiangkes.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.main.ask.askcreate.AskCreateActivity;
import com.norverio.xiangkes.main.ask.askcreate.AskSetMoneyActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class AskCreateTest extends AskTestBase {

    @Test
    public void postQuestionWithPhotosThenSkipReward() throws Exception {
        // Two 8x8 PNGs are written before the picker opens, so it lists at least these files.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        photo(new File(pictures, "warehouse.png"));
        photo(new File(pictures, "truck.png"));
        signIn("13800000001", "123456");
        View tab = openAskTab();
        tab.findViewById(R.id.right_touch_area).performClick();
        // An ordinary user is checked with the server first.
        final AskCreateActivity create = open(AskCreateActivity.class, started(AskCreateActivity.class));

        ((EditText) create.findViewById(R.id.edit_text_ask_create_title)).setText("仓库选址要看哪些因素？");
        ((CountEditTextView) create.findViewById(R.id.edit_text_ask_create_content)).setText("准备在嘉兴租仓库，请教选址经验。");
        GridView grid = (GridView) create.findViewById(R.id.grid_view_select_photos);
        // The first grid cell holds the add-picture view, which opens the photo picker.
        tap(grid.getChildAt(0).findViewById(R.id.relative_layout_add_pic));
        Intent pick = started(PhotoPickerActivity.class);
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        GridView photos = findGrid(picker.getWindow().getDecorView());
        // Selects the picker items at positions 1 and 2, which sets the done button's label to the
        // 2-of-6 count clicked next.
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        photos.performItemClick(photos.getChildAt(2), 2, 0);
        AskViews.withText(picker.getWindow().getDecorView(), "完成(2/6)").performClick();
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After the picker's result comes back, the two picks bring the grid to 3 cells.
        assertEquals(3, grid.getAdapter().getCount());

        idle(10);
        create.findViewById(R.id.right_touch_area).performClick();
        Intent reward = started(AskSetMoneyActivity.class);
        // Submitting opens the reward screen with type 3 and the new question's id. By then the
        // question is already stored with 2 comma-separated images and `published` 0.
        assertEquals(3, reward.getIntExtra("type", 0));
        final String id = reward.getStringExtra("requirementId");
        JsonObject stored = question(id);
        assertEquals("仓库选址要看哪些因素？", stored.get("title").getAsString());
        assertEquals(2, stored.get("images").getAsString().split(",").length);
        assertEquals(0, stored.get("published").getAsInt());

        // Skipping the reward publishes the question with none.
        final AskSetMoneyActivity setMoney = open(AskSetMoneyActivity.class, reward);
        // The top-right action on the reward screen skips the reward; the server then marks the
        // question published with `b` 0.
        setMoney.findViewById(R.id.right_touch_area).performClick();
        waitFor(setMoney::isFinishing);
        assertEquals(1, question(id).get("published").getAsInt());
        assertEquals(0, question(id).get("b").getAsInt());
        shadowOf(create).receiveResult(reward, shadowOf(setMoney).getResultCode(), shadowOf(setMoney).getResultIntent());
        // The reward screen's result finishes the create screen as well.
        assertTrue(create.isFinishing());
    }

    @Test
    public void titleContentAndDailyLimitAreChecked() throws Exception {
        // Signs in as the user stored as uid 10602, which the store checks below refer to.
        signIn("13800000602", "123456");
        AskCreateActivity create = open(AskCreateActivity.class, new Intent());
        create.findViewById(R.id.right_touch_area).performClick();
        assertEquals("问题标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.edit_text_ask_create_title)).setText("标题");
        idle(10);
        create.findViewById(R.id.right_touch_area).performClick();
        assertEquals("问题内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server, so no requirement exists for uid 10602.
        assertTrue(sServer.withStore(store -> store.find("requirements", "uid", "10602") == null));

        // An unverified ordinary user who posted today is offered verification instead.
        AskViews.addQuestion(sServer, "10602", "今天的问题", server.XKServer.now());
        View tab = openAskTab();
        tab.findViewById(R.id.right_touch_area).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AskViews.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证") != null);
        // The dialog replaces the create screen, so no activity was started.
        assertEquals(null, nextStarted());
    }

    private static JsonObject question(String id) {
        return sServer.withStore(store -> store.find("requirements", "id", id).deepCopy());
    }

    /**
     * Creates any missing parent folders, then writes an 8x8 ARGB bitmap as PNG; the quality
     * argument does not matter for PNG. try-with-resources closes the stream even if compression
     * throws.
     */
    private static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first search that returns the view itself if it is a GridView, otherwise the first
     * GridView among its children in child order, or null if there is none.
     */
    private static GridView findGrid(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
