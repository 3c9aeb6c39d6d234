// Stand-in for me.iwf.photopicker's PhotoPickerIntent: the intent that opens PhotoPickerActivity;
// the picked paths come back as the string list extra "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /**
     * The most photos that can be selected at once.
     */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /**
     * Whether the grid starts with a cell that takes a new photo with the camera.
     */
    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /**
     * Photos shown as already selected; the result then holds the whole new selection.
     */
    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, selectedPhotos);
    }
}
