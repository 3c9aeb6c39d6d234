// Stand-in for the image-crop library's ImageCropStorageHelper: where the avatar temp file (the
// camera's output and the crop's result) lives.
package com.evrebex.imagecrop.cropperimage.util;

import android.os.Environment;

import java.io.File;

public class ImageCropStorageHelper {
    private static final String DIR_NAME = "imagecrop";
    private static final String AVATAR_TEMP_NAME = "avatar_temp.jpg";

    /**
     * A fixed file under the external storage directory; its directory is created when missing.
     */
    public static File getAvatarTempFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, AVATAR_TEMP_NAME);
    }
}
