package com.norverio.xiangkes.base.ui.emoj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws one emoji picture in place of its text (such as "[微笑]"). The picture is a square of the
 * given size; with ALIGN_BASELINE it is centred on the middle of the text, with ALIGN_BOTTOM it
 * sits on the bottom of the line.
 */
public class EmojIconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private final int mTextSize;
    private Drawable mDrawable;

    /**
     * @param context  used to load the drawable
     * @param res      drawable resource of the emoji
     * @param size     width and height of the picture, px
     * @param align    DynamicDrawableSpan.ALIGN_BASELINE or ALIGN_BOTTOM
     * @param textSize size of the surrounding text, px
     */
    public EmojIconSpan(Context context, int res, int size, int align, int textSize) {
        super(align);
        mContext = context;
        mResourceId = res;
        mSize = size;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        // Loaded once per span; a missing resource leaves the span empty rather than failing the
        // whole text.
        if (mDrawable == null) {
            // A failed load leaves mDrawable null, so the next call tries again.
            try {
                mDrawable = ContextCompat.getDrawable(mContext, mResourceId);
            } catch (Exception e) {
                mDrawable = null;
            }
            if (mDrawable != null) {
                mDrawable.setBounds(0, 0, mSize, mSize);
            }
        }
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The line is made tall enough for the picture where it is larger than the text.
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int iconTop = getIconTop(paintMetrics);
            int iconBottom = iconTop + mSize;
            // This only widens the line: ascent and top take the higher of text and picture,
            // descent and bottom the lower.
            fm.ascent = Math.min(paintMetrics.ascent, iconTop);
            fm.top = Math.min(paintMetrics.top, iconTop);
            fm.descent = Math.max(paintMetrics.descent, iconBottom);
            fm.bottom = Math.max(paintMetrics.bottom, iconBottom);
            fm.leading = paintMetrics.leading;
        }
        // The width taken in the text is the picture size, whatever characters the span covers.
        return mSize;
    }

    /**
     * Top of the picture relative to the baseline (negative is above it).
     */
    private int getIconTop(Paint.FontMetricsInt paintMetrics) {
        if (mVerticalAlignment == ALIGN_BOTTOM) {
            return paintMetrics.descent - mSize;
        }
        // Centre of the text glyphs lies about half a text size above the baseline.
        int textSize = mTextSize > 0 ? mTextSize : (paintMetrics.descent - paintMetrics.ascent);
        // For example, 20px text and a 24px picture give top = -10 - 12 = -22, so the picture
        // spans from 22px above the baseline to 2px below it.
        return -textSize / 2 - mSize / 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        int transY;
        if (mVerticalAlignment == ALIGN_BOTTOM) {
            // Drawing uses the bottom of the line passed in, while getSize used the descent, so
            // the picture sits on the full line bottom.
            transY = bottom - mSize;
        } else {
            transY = y + getIconTop(paint.getFontMetricsInt());
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
