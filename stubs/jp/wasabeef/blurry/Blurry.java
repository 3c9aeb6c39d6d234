// Stand-in for the Blurry library (jp.wasabeef.blurry): captures a view, box-blurs a downsampled
// copy, tints it and shows it in an ImageView.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class Blurry {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context mContext;
        private int mRadius = 25;
        private int mSampling = 1;
        private int mColor = 0;
        private int mAnimationDuration = -1;

        private Composer(Context context) {
            mContext = context;
        }

        /**
         * Blur radius in pixels of the downsampled image.
         */
        public Composer radius(int radius) {
            mRadius = radius;
            return this;
        }

        /**
         * The captured image is shrunk by this factor before blurring.
         */
        public Composer sampling(int sampling) {
            mSampling = sampling;
            return this;
        }

        /**
         * Colour drawn over the blurred image (its alpha sets the strength).
         */
        public Composer color(int color) {
            mColor = color;
            return this;
        }

        /**
         * Fades the result in over the given milliseconds.
         */
        public Composer animate(int duration) {
            mAnimationDuration = duration;
            return this;
        }

        public ImageComposer capture(View view) {
            return new ImageComposer(this, view);
        }
    }

    public static class ImageComposer {
        private final Composer mComposer;
        private final View mCapturedView;

        private ImageComposer(Composer composer, View capturedView) {
            mComposer = composer;
            mCapturedView = capturedView;
        }

        /**
         * Does nothing while the captured view has no size yet.
         */
        public void into(ImageView target) {
            int width = mCapturedView.getWidth();
            int height = mCapturedView.getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap captured = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCapturedView.draw(new Canvas(captured));

            int sampling = Math.max(1, mComposer.mSampling);
            int scaledWidth = Math.max(1, width / sampling);
            int scaledHeight = Math.max(1, height / sampling);
            Bitmap scaled = Bitmap.createScaledBitmap(captured, scaledWidth, scaledHeight, true);
            if (scaled != captured) {
                captured.recycle();
            }
            Bitmap blurred = scaled.isMutable() ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
            if (blurred != scaled) {
                scaled.recycle();
            }
            boxBlur(blurred, mComposer.mRadius);

            if (mComposer.mColor != 0) {
                new Canvas(blurred).drawColor(mComposer.mColor, PorterDuff.Mode.SRC_ATOP);
            }

            target.setImageDrawable(new BitmapDrawable(mComposer.mContext.getResources(), blurred));
            if (mComposer.mAnimationDuration > 0) {
                target.setAlpha(0f);
                target.animate().alpha(1f).setDuration(mComposer.mAnimationDuration).start();
            }
        }
    }

    /**
     * Two passes (rows, then columns) of a running-sum box blur over the ARGB channels.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        // The Blurry library blurs with RenderScript's intrinsic blur, falling back to a stack
        // blur, rather than with this two-pass box blur. The same radius therefore gives a
        // different-looking result here.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Math.min(radius, Math.max(width, height));
        if (r < 1) {
            return;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[Math.max(width, height)];
        for (int y = 0; y < height; y++) {
            blurLine(pixels, y * width, 1, width, r, buffer);
        }
        for (int x = 0; x < width; x++) {
            blurLine(pixels, x, width, height, r, buffer);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static void blurLine(int[] pixels, int start, int step, int length, int r, int[] out) {
        long a = 0;
        long red = 0;
        long green = 0;
        long blue = 0;
        int window = 2 * r + 1;
        // Edge pixels are repeated beyond the ends of the line.
        for (int i = -r; i <= r; i++) {
            int p = pixels[start + clamp(i, length) * step];
            a += p >>> 24;
            red += (p >> 16) & 0xff;
            green += (p >> 8) & 0xff;
            blue += p & 0xff;
        }
        for (int i = 0; i < length; i++) {
            out[i] = (int) (a / window) << 24 | (int) (red / window) << 16
                    | (int) (green / window) << 8 | (int) (blue / window);
            int outgoing = pixels[start + clamp(i - r, length) * step];
            int incoming = pixels[start + clamp(i + r + 1, length) * step];
            a += (incoming >>> 24) - (outgoing >>> 24);
            red += ((incoming >> 16) & 0xff) - ((outgoing >> 16) & 0xff);
            green += ((incoming >> 8) & 0xff) - ((outgoing >> 8) & 0xff);
            blue += (incoming & 0xff) - (outgoing & 0xff);
        }
        for (int i = 0; i < length; i++) {
            pixels[start + i * step] = out[i];
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
