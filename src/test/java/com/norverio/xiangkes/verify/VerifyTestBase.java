package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Image picking and activity results for the verification tests. */
public abstract class VerifyTestBase extends AppTestBase {

    /** Clicks the view after ButterKnife's click debounce has passed. */
    protected static void click(Activity activity, int id) {
        // Without this wait, a click that comes soon after the previous one falls inside the
        // debounce and is dropped.
        idle(10);
        activity.findViewById(id).performClick();
    }

    /** Hands what the callee set as its result to the caller that started it for a result. */
    protected static void deliver(Activity caller, Activity callee) {
        // The callee's own intent must be the one the caller started for a result, or the caller
        // cannot match this result to its request.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /**
     * Takes the caller through the image chooser it just started: a photo from the gallery, its
     * crop, and the chooser's result back to the caller. Returns the chooser.
     */
    protected static Activity chooseImage(Activity caller) throws Exception {
        Activity chooser = followNext();
        chooser.findViewById(R.id.button_photo).performClick();
        Intent gallery = nextStarted();
        // The file goes in the app's cache dir so the chooser can read it through a file URI.
        File photo = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"));
        shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The photo makes the chooser start its crop screen. The crop's result has to reach the
        // chooser before the chooser's own result is handed to the caller.
        deliver(chooser, followNext());
        deliver(caller, chooser);
        return chooser;
    }

    /** The text of the confirm dialog (DialogFactory) showing, or null when none shows. */
    protected static String confirmText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest, so it must also be showing. A dialog without the
        // content view also gives null.
        TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.text_view_content);
        return content == null ? null : content.getText().toString();
    }

    /** Clicks a button (R.id.button_left, button_right, button_single) of the dialog showing. */
    protected static void clickDialog(int buttonId) {
        // Throws NullPointerException when no dialog was shown or the button is not in it.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** Writes a small PNG there, as a photo on the device. */
    protected static File photo(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(60, 150, 220));
        // Creates the folder when it is missing; the result is ignored.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
