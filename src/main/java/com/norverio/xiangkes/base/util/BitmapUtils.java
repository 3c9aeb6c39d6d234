package com.norverio.xiangkes.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Decoding of image files at a bounded size, so large photos do not exhaust memory.
 */
public class BitmapUtils {

    /**
     * Bound of getimage: a full-screen picture on the phones the app targets.
     */
    private static final int FULL_SCREEN_MAX_WIDTH = 1080;
    private static final int FULL_SCREEN_MAX_HEIGHT = 1920;

    private BitmapUtils() {
    }

    /**
     * Decodes the file scaled down, keeping its aspect ratio, to fit within width by height.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap getScaleBitmap(String path, int width, int height) {
        return fitWithin(decodeSampled(path, width, height), width, height);
    }

    /**
     * Decodes a full-screen picture (such as a guide page) at no more than screen size. Returns
     * null when the file cannot be decoded.
     */
    public static Bitmap getimage(String path) {
        return fitWithin(decodeSampled(path, FULL_SCREEN_MAX_WIDTH, FULL_SCREEN_MAX_HEIGHT),
                FULL_SCREEN_MAX_WIDTH, FULL_SCREEN_MAX_HEIGHT);
    }

    /**
     * Decodes a photo for upload: turned upright as its EXIF orientation says, then scaled down to
     * fit within requireWidth by requireHeight. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeToRequire(String path, int requireWidth, int requireHeight) {
        int degrees = getExifRotation(path);
        // the bound applies to the upright picture
        boolean sideways = degrees == 90 || degrees == 270;
        // The decode bound is swapped for a quarter turn. With 1080x1920 and 90 degrees the file
        // is fitted into 1920x1080 and comes out at most 1080x1920 once rotated.
        int decodeWidth = sideways ? requireHeight : requireWidth;
        int decodeHeight = sideways ? requireWidth : requireHeight;
        Bitmap bitmap = fitWithin(decodeSampled(path, decodeWidth, decodeHeight), decodeWidth, decodeHeight);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the source itself; recycling it then would leave the caller a
        // dead bitmap.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Renames dir/from to dir/to, replacing an existing dir/to. Nothing happens when dir/from does
     * not exist.
     */
    public static void renameFile(String dir, String from, String to) {
        File source = new File(dir, from);
        if (!source.exists()) {
            XKLog.error("rename: no file " + source.getAbsolutePath());
            return;
        }
        File target = new File(dir, to);
        // The target is removed first; if that fails, the source keeps its name.
        if (target.exists() && !target.delete()) {
            XKLog.error("rename: cannot replace " + target.getAbsolutePath());
            return;
        }
        if (!source.renameTo(target)) {
            XKLog.error("rename failed: " + source.getAbsolutePath() + " -> " + target.getAbsolutePath());
        }
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the picture at least
     * maxWidth by maxHeight (or its full size when smaller).
     */
    private static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds pass leaves a non-positive size when the file is missing or is not an image,
        // so the full decode is skipped.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Each step halves both sides and stops before either side would drop below the bound. For
        // example, 4000x3000 with a bound of 1000x700 samples at 4 to 1000x750, and fitWithin then
        // trims that to 933x700.
        while (options.outWidth / (sampleSize * 2) >= maxWidth
                && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, when it is larger than maxWidth by
     * maxHeight.
     */
    private static Bitmap fitWithin(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Non-positive bounds leave the decoded bitmap as it is.
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        // At least 1 pixel, so a very thin picture does not round to a size of 0, which
        // createScaledBitmap rejects.
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Clockwise degrees to turn the picture upright. Mirrored orientations, a missing tag and an
     * unreadable file all give 0.
     */
    private static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            // not an image with EXIF data: keep it as it is
            return 0;
        }
    }
}
