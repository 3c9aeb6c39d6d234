// Stand-in for the image-crop library's FloatWindowCropImageActivity: writes a centred square crop
// ("size" px, JPEG) of the data Uri's image and returns its path as "data"; no crop window.
package com.evrebex.imagecrop.cropperimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evrebex.imagecrop.cropperimage.util.ImageCropStorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FloatWindowCropImageActivity extends Activity {
    private static final String TAG = "CropImage";
    private static final String EXTRA_SIZE = "size";
    private static final String EXTRA_DATA = "data";
    private static final int DEFAULT_SIZE = 300;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        int size = getIntent().getIntExtra(EXTRA_SIZE, DEFAULT_SIZE);
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }

        String path = source == null ? null : crop(source, size);
        if (path == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_DATA, path);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * Returns the written file's path, or null when the source cannot be decoded or the result
     * cannot be written. The source is fully decoded before writing, since it may be the same temp
     * file.
     */
    private String crop(Uri source, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Sample down while the shorter side stays at least the target size.
        int sample = 1;
        int shorter = Math.min(bounds.outWidth, bounds.outHeight);
        while (shorter / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            return null;
        }

        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap cropped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.drawColor(0xffffffff);
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();

        File target = ImageCropStorageHelper.getAvatarTempFile();
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return null;
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + target + ": " + e);
            return null;
        } finally {
            cropped.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    /**
     * Null when the source cannot be read or decoded (and always with inJustDecodeBounds, which
     * only fills in the options).
     */
    private Bitmap decode(Uri source, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(source);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + source + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }
}
