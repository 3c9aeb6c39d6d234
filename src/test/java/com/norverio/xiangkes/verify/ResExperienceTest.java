/*
 * Exercises the advantages listed on the resource application screen: adding one with a photo
 * chosen in the photo picker, editing a seeded one by dropping a photo, and deleting it. Each step
 * opens the editor from the list, saves or deletes, and waits for the editor to finish. It then
 * checks the resstrongs records in the store and the row count back on the application screen.
 */
package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;
import com.norverio.xiangkes.base.ui.CountEditTextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class ResExperienceTest extends VerifyTestBase {

    @Test
    public void addEditAndDeleteAdvantages() throws Exception {
        // An image file under the public DCIM folder is prepared before the picker runs, so the
        // picker's grid has an image to choose.
        photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "award.png"));
        signIn("13800011103", "123456");
        Apply4ResActivity apply = open(Apply4ResActivity.class, new Intent());
        final ViewGroup rows = (ViewGroup) apply.findViewById(R.id.linear_layout_res_experience);
        // The seeded user starts with two advantage rows.
        waitFor(() -> rows.getChildCount() == 2);

        // a new advantage with a photo
        click(apply, R.id.button_apply4res_add_res_experience);
        final Activity add = followNext();
        ((CountEditTextView) add.findViewById(R.id.edit_text_memo)).setText("策划过三次行业峰会。");
        RecyclerView photos = (RecyclerView) add.findViewById(R.id.recycler_view_select_photos);
        // Idling lets the photo list lay out its first cell before the cell is read by position.
        idle(50);
        tap(photos.getChildAt(0).findViewById(R.id.relative_layout_add_pic));
        Intent pick = nextStarted();
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Clicks the grid item at position 1, after which the done button shows one of six chosen.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        withText(picker.getWindow().getDecorView(), "完成(1/6)").performClick();
        // The picker's result code and data are handed to the editor as if the picker had
        // returned.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(add, R.id.button_experience_save);
        waitFor(() -> add.isFinishing());
        JsonObject added = strong("策划过三次行业峰会。");
        // The saved record holds one uploaded image path with a hexadecimal file name.
        assertTrue(added.get("images").getAsString().matches("images/app/resstrong/[0-9a-f]+\\.jpg"));
        waitFor(() -> rows.getChildCount() == 3);

        // the seeded one opens with its text and photos; one photo is dropped
        rows.getChildAt(0).performClick();
        final Activity edit = followNext();
        assertEquals("独家专访过多位上市公司董事长。", ((CountEditTextView) edit.findViewById(R.id.edit_text_memo)).getText().toString());
        final RecyclerView editPhotos = (RecyclerView) edit.findViewById(R.id.recycler_view_select_photos);
        // The seeded advantage has three photos; removing the first leaves a single stored path.
        assertEquals(3, editPhotos.getAdapter().getItemCount());
        idle(50);
        tap(editPhotos.getChildAt(0).findViewById(R.id.image_view_delete));
        click(edit, R.id.button_experience_save);
        waitFor(() -> edit.isFinishing());
        assertEquals("images/app/resstrong/11120b.jpg", strong("独家专访过多位上市公司董事长。").get("images").getAsString());

        // and then deleted
        idle(10);
        rows.getChildAt(0).performClick();
        final Activity delete = followNext();
        click(delete, R.id.button_experience_delete);
        waitFor(() -> delete.isFinishing());
        // After deletion no record has this memo, and the list goes back to two rows.
        assertNull(strong("独家专访过多位上市公司董事长。"));
        waitFor(() -> rows.getChildCount() == 2);
    }

    /**
     * Scans resstrongs for the first record whose memo equals the text, and returns null if none
     * does; each record scanned must have a memo string.
     */
    private static JsonObject strong(String memo) {
        return sServer.withStore(s -> {
            for (JsonElement e : s.list("resstrongs")) {
                if (memo.equals(e.getAsJsonObject().get("memo").getAsString())) return e.getAsJsonObject();
            }
            return null;
        });
    }

    /**
     * Depth-first search that returns the first view of the class, the root included, or null if
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Works like find, but matches a TextView by its exact text, which is how the picker's done
     * button is found by its label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
