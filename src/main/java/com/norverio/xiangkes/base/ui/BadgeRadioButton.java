/*
 * Radio button that can paint a small dot near its top edge. setShowBadge stores the flag and
 * invalidates. onDraw then draws a circle of radius 3dp in the color_15 colour over the normal
 * button drawing.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

public class BadgeRadioButton extends RadioButton {
    private Paint mPaint;
    private boolean mIsShowBadage;
    private int mSize = 0;

    public BadgeRadioButton(Context context) {
        super(context);
        init();
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setShowBadge(boolean isShowBadge) {
        mIsShowBadage = isShowBadge;
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(getContext().getResources().getColor(R.color.color_15));
        mPaint.setAntiAlias(true);
        mSize = UiUtils.dpToPx(3, getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIsShowBadage) {
            // The centre sits at three quarters of the width and one radius down, so the dot
            // touches the top edge. Example: a width of 120px with a 6px radius gives a centre of
            // (90, 6), spanning y 0 to 12.
            int x = getWidth() * 3 / 4;
            int y = mSize;
            canvas.drawCircle(x, y, mSize, mPaint);
        }
    }

}
