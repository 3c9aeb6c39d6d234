/*
 * Draws one circle per page of the bound ViewPager and fills the circle of the current page.
 * Binding registers this view as the pager's page-change listener. A selected page then goes
 * through setCurrentItem, which wraps the position and redraws. Scroll and state events only pass
 * through to the optional listener. Measuring and drawing both take the circle count from
 * getCount, which is zero without a pager or adapter.
 */
package com.norverio.xiangkes.base.vendor.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.norverio.xiangkes.base.util.UiUtils;

/**
 * A centred row of small circles, one per page of a ViewPager, the current one filled. Made for
 * dark backgrounds such as the photo gallery. Page events are forwarded to the listener given
 * with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private static final int COLOR_FILL = 0xFFFFFFFF;
    private static final int COLOR_PAGE = 0x66FFFFFF;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    /**
     * Whole pixels from dpToPx; at density 2 the radius is 6 px and the gap between circles is 16
     * px.
     */
    private final float mRadius;
    private final float mGap;
    private final Paint mPaintPage;
    private final Paint mPaintFill;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = UiUtils.dpToPx(3, context);
        mGap = UiUtils.dpToPx(8, context);
        mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(COLOR_PAGE);
        mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(COLOR_FILL);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the listener is never added twice; a
        // previous pager is unhooked first so it no longer moves these circles.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            // The start page is read from the pager; notifyDataSetChanged then clamps it to the
            // circle count.
            mCurrentPage = mViewPager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Applied after binding, because setCurrentItem does nothing while the count is 0.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        int count = getCount();
        // Keeps the filled circle inside the row: with 3 pages a current page of 5 becomes 2, and
        // with 0 pages it becomes 0.
        if (mCurrentPage >= count) {
            mCurrentPage = Math.max(0, count - 1);
        }
        // The measured width depends on the count, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Fills the circle of the given page; the pager itself is not moved.
     */
    @Override
    public void setCurrentItem(int item) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Wraps endless or negative positions: with 4 pages, 9 gives 1 and -1 gives -1 + 4 = 3.
        int real = item % count;
        mCurrentPage = real < 0 ? real + count : real;
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // Banner adapters report a larger page count; the real number of pages comes from
        // getActualCount.
        if (adapter instanceof IconPagerAdapter) {
            return ((IconPagerAdapter) adapter).getActualCount();
        }
        return adapter.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the filled circle before the outside listener hears of the selection.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // With 3 pages, radius 6 and gap 16 and no padding, the width is 3·12 + 2·16 = 68 px.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + count * 2 * mRadius + Math.max(0, count - 1) * mGap);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius
                + UiUtils.dpToPx(8, getContext()));
        // resolveSize lets an exact or at-most spec from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        // Centres the row in the space inside the padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each circle is one diameter plus one gap right of the previous one: with left 0,
            // centres at 6, 28, 50.
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, centerY, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }
}
