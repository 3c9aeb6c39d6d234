/*
 * Draws a verification badge over the bottom-right corner of an image view whenever verification
 * is switched on. The setters store the flag, the badge type and the size style, then call
 * invalidate so the next onDraw picks them up. On its first badge-drawing pass, onDraw decodes the
 * badge bitmap, creates the paint and computes the target rectangle, and later passes reuse all
 * three.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

public class VerifyImageView extends ImageView {

    private Bitmap mVerifyBitmap;
    private RectF mBitmapBounds;
    private Paint mPaint;

    private boolean isVerify = false;
    public static final int VERIFY_TYPE_USER = 0;
    public static final int VERIFY_TYPE_COMPANY = 1;

    /**
     * Chooses the badge drawable in onDraw: VERIFY_TYPE_USER gives ic_verify, and any other value
     * gives ic_v_blue.
     */
    private int verifyType = VERIFY_TYPE_USER;
    private boolean smallVerifyStyle = false;


    public VerifyImageView(Context context) {
        super(context);
        init();
    }


    public VerifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Runs from both constructors after super, so it replaces any padding set in XML. The 5dp
        // right and bottom padding pulls the image in from the corner, where the badge is drawn
        // against the full measured size, so the badge overlaps the image edge.
        setPadding(0, 0, (int) UiUtils.dpToPx(5, getContext()), (int) UiUtils.dpToPx(5, getContext()));
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setIsVerify(boolean isVerify, int verifyType) {
        // The type is stored before setIsVerify so that the invalidate there redraws with the new
        // type.
        this.verifyType = verifyType;
        setIsVerify(isVerify);
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
        invalidate();
    }

    public void setSmallVerifyStyle(boolean smallVerifyStyle) {
        this.smallVerifyStyle = smallVerifyStyle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isVerify) {
            // The bitmap is decoded only once, on the first draw with isVerify true, and later
            // draws reuse it.
            if (mVerifyBitmap == null) {
                if (verifyType == VERIFY_TYPE_USER) {
                    mVerifyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_verify);
                } else {
                    mVerifyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_v_blue);
                }
            }
            if (mPaint == null) {
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setDither(true);
                mPaint.setFilterBitmap(true);
            }
            // The badge is 13dp square in small style and 17dp otherwise. If the size comes to 34
            // px on a 100 by 100 px view, the rectangle is (66, 66) to (100, 100).
            if (mBitmapBounds == null) {
                int bitmapWidth;
                int bitmapHeight;
                if (smallVerifyStyle) {
                    bitmapWidth = (int) UiUtils.dpToPx(13, getContext());
                    bitmapHeight = (int) UiUtils.dpToPx(13, getContext());
                } else {
                    bitmapWidth = (int) UiUtils.dpToPx(17, getContext());
                    bitmapHeight = (int) UiUtils.dpToPx(17, getContext());
                }

                //位置是要画在ImageView的右下角的。
                mBitmapBounds = new RectF(getMeasuredWidth() - bitmapWidth, getMeasuredHeight() - bitmapHeight, getMeasuredWidth(), getMeasuredHeight());
            }

            // A null source rect draws the whole bitmap scaled into the bounds, and the filter
            // flag set on the paint smooths that scaling.
            canvas.drawBitmap(mVerifyBitmap, null, mBitmapBounds, mPaint);
        }
    }
}
