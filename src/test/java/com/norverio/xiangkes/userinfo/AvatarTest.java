/*
 * Taps the avatar row on the profile editor and follows the choose-image screen, a gallery pick
 * and the crop screen. Each result is handed back to the screen that asked for it. The test then
 * waits for the server's logo path to change, checks the uploaded image's width, and checks that
 * the local User row gets the same path.
 */
package com.norverio.xiangkes.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.evrebex.imagecrop.cropperimage.FloatWindowCropImageActivity;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.main.my.ChooseImageActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AvatarTest extends ProfileTestBase {

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        signInAlone("13800000001", "123456");
        final EditMyInfoActivity info = open(EditMyInfoActivity.class, new Intent());
        waitFor(() -> info.findViewById(R.id.relative_layout_edit_avatar) != null);
        info.findViewById(R.id.relative_layout_edit_avatar).performClick();
        Intent chooseImage = nextStarted();
        // The chooser is told through this extra that it picks an avatar; a missing extra would
        // read as 0.
        assertEquals(ChooseImageActivity.TYPE_AVATAR, chooseImage.getIntExtra(ChooseImageActivity.KEY_CHOOSE_TYPE, 0));
        ChooseImageActivity choose = open(ChooseImageActivity.class, chooseImage);

        // the gallery answers with a photo
        choose.findViewById(R.id.button_photo).performClick();
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // An 800x600 PNG in the cache dir stands in for the gallery's answer.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result with the file's Uri to the chooser, as if the gallery had
        // returned.
        shadowOf(choose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextStarted();
        // The crop screen's result goes back to the chooser, which must then finish.
        returnResult(open(FloatWindowCropImageActivity.class, crop), crop, choose);
        assertTrue(choose.isFinishing());
        returnResult(choose, chooseImage, info);

        // images/app/head/10001.png is the logo before the upload, so any other value means the
        // upload has been stored.
        waitFor(() -> !sServer.withStore(store -> store.userById("10001").get("logo").getAsString()).equals("images/app/head/10001.png"));
        String logo = sServer.withStore(store -> store.userById("10001").get("logo").getAsString());
        byte[] uploaded = sServer.withStore(store -> store.file(logo));
        // The source is 800 wide and the upload must decode to 600 wide, so the server gets the
        // processed image and not the picked file.
        assertEquals(600, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        // The local DBFlow User row must end up with the same path.
        waitFor(() -> logo.equals(new Select().from(User.class).querySingle().getAvatar()));
    }
}
