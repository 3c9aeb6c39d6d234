/*
 * Draws a white count centred on a badge background image. setCount hides the view for zero.
 * Otherwise it stores the number as text, capped to "99+" above 99, and invalidates so onDraw
 * paints it.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norverio.xiangkes.R;

public class BadgeImageView extends ImageView {
    private static final int MAX_COUNT = 99;

    private String mCount;
    private Paint mPaint;

    public BadgeImageView(Context context) {
        super(context);
        init();
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCount(int count) {
        // Zero hides the view without clearing mCount. Negative counts pass the cap check and are
        // drawn with their minus sign.
        if (count == 0) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            if (count <= MAX_COUNT) {
                mCount = String.valueOf(count);
            } else {
                mCount = "99+";
            }
            invalidate();
        }
    }

    private void init() {
        setImageResource(R.drawable.ic_badge_bg);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(getResources().getDimension(R.dimen.text_size_g));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mCount stays null until setCount is called with a non-zero value, so no text is drawn
        // before that.
        if (mCount == null) {
            return;
        }
        float textWidth = mPaint.measureText(mCount, 0, mCount.length());
        int xPos = (int) (canvas.getWidth() / 2 - textWidth / 2);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // far enough to centre the glyphs vertically. x likewise takes half the text width off the
        // centre.
        int yPos = (int) (canvas.getHeight() / 2 - (mPaint.descent() + mPaint.ascent()) / 2) ;
        canvas.drawText(String.valueOf(mCount), xPos, yPos, mPaint);
    }

}
