package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norverio.xiangkes.base.util.UiUtils;

/**
 * A row of stars showing a rating from 0 to the star count (5 unless android:numStars says
 * otherwise). Parts of a star are drawn for fractional ratings, e.g. 3.5 fills three and a half
 * stars. Touching or dragging over the row sets the rating in whole steps (android:stepSize,
 * default 1) unless the view is disabled or android:isIndicator is true.
 */
public class StarRatingView extends View {

    /**
     * Framework attributes read from the layout; obtainStyledAttributes needs them in ascending
     * id order, which is their declaration order.
     */
    private static final int[] ATTRS = {
            android.R.attr.numStars,
            android.R.attr.rating,
            android.R.attr.stepSize,
            android.R.attr.isIndicator
    };

    private static final int DEFAULT_STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 20;
    private static final int STAR_SPACING_DP = 6;
    private static final int COLOR_STAR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_STAR_FILLED = 0xFFFFB400;

    private int mStarCount = DEFAULT_STAR_COUNT;
    private float mRating;
    private float mStepSize = 1f;
    private boolean mIsIndicator;

    private int mStarSize;
    private int mStarSpacing;
    private Paint mEmptyPaint;
    private Paint mFilledPaint;
    private Path mStarPath;

    public StarRatingView(Context context) {
        super(context);
        init(null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);
            // At least one star, so the (mStarCount - 1) spacing in onMeasure is never negative
            // and clamp always has a positive upper bound.
            mStarCount = Math.max(1, a.getInt(0, DEFAULT_STAR_COUNT));
            mStepSize = a.getFloat(2, 1f);
            // A zero or negative step would make ratingAt divide by zero or step backwards, so it
            // falls back to 1.
            if (mStepSize <= 0) {
                mStepSize = 1f;
            }
            mIsIndicator = a.getBoolean(3, false);
            // Read after the star count on purpose: clamp caps at mStarCount, so with numStars="3"
            // a rating of 4 becomes 3 only if the count is already set.
            mRating = clamp(a.getFloat(1, 0f));
            a.recycle();
        }
        mStarSize = UiUtils.dpToPx(STAR_SIZE_DP, getContext());
        mStarSpacing = UiUtils.dpToPx(STAR_SPACING_DP, getContext());

        mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEmptyPaint.setStyle(Paint.Style.FILL);
        mEmptyPaint.setColor(COLOR_STAR_EMPTY);
        mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFilledPaint.setStyle(Paint.Style.FILL);
        mFilledPaint.setColor(COLOR_STAR_FILLED);
        // One path at the star's pixel size is shared by all stars; onDraw moves the canvas origin
        // to each star instead of building new paths.
        mStarPath = createStarPath(mStarSize);
    }

    public float getRating() {
        return mRating;
    }

    /**
     * Values outside 0..star count are clamped; a fraction is kept as given.
     */
    public void setRating(float rating) {
        float newRating = clamp(rating);
        // An unchanged value skips the redraw, so a drag that stays inside one step does not
        // invalidate on every move.
        if (newRating != mRating) {
            mRating = newRating;
            invalidate();
        }
    }

    private float clamp(float rating) {
        // NaN fails every comparison and Math.min(NaN, count) is NaN, so it is checked explicitly
        // and treated as 0.
        if (Float.isNaN(rating) || rating < 0) {
            return 0;
        }
        return Math.min(rating, mStarCount);
    }

    /**
     * A five-pointed star inscribed in a square of the given size, first point at the top.
     */
    private static Path createStarPath(int size) {
        Path path = new Path();
        float center = size / 2f;
        float outer = size / 2f;
        // Ten points 36 degrees apart, alternating outer and inner radius and starting at -90
        // degrees, the top. The inner radius is 0.4 of the outer one.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? outer : inner;
            float x = center + (float) (radius * Math.cos(angle));
            float y = center + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 stars of 20dp with 6dp gaps give 5*20 + 4*6 = 124dp plus horizontal
        // padding.
        int width = getPaddingLeft() + getPaddingRight() + mStarCount * mStarSize
                + (mStarCount - 1) * mStarSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars sit at the left, centred vertically in whatever height the view was given.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f;
        for (int i = 0; i < mStarCount; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // How much of star i is filled, from 0 to 1. For a rating of 3.5, stars 0 to 2 get 1,
            // star 3 gets 0.5 and star 4 gets 0.
            float fill = Math.min(1f, Math.max(0f, mRating - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left part of the star's square, so the filled colour covers only
                // that fraction of the empty star drawn below it.
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStarPath, mFilledPaint);
                canvas.restore();
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mIsIndicator) {
            // Disabled or indicator views leave the rating alone and fall back to the default
            // touch handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag across the stars.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // A cancel keeps whatever rating the last move set; it only gives the drag back to
                // the parent.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The rating for a touch at x, rounded up to the step. For example, with 20dp stars and 6dp
     * spacing, a touch anywhere on the third star gives 3; left of the first star gives 0.
     */
    private float ratingAt(float x) {
        float relative = x - getPaddingLeft();
        if (relative <= 0) {
            return 0;
        }
        int cell = mStarSize + mStarSpacing;
        int index = (int) (relative / cell);
        // Capped at 1, so a touch in the gap after a star counts as the whole star. With 20dp
        // stars and 26dp cells, a touch 23dp in gives index 0 and 23/20, capped to 1.
        float inStar = Math.min(1f, (relative - index * cell) / mStarSize);
        float value = index + inStar;
        // Rounds up to the step: a value of 2.3 with step 0.5 gives ceil(4.6) * 0.5 = 2.5. A touch
        // past the last star is capped by clamp.
        float stepped = (float) Math.ceil(value / mStepSize) * mStepSize;
        return clamp(stepped);
    }
}
