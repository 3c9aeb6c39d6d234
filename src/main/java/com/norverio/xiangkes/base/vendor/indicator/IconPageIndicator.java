package com.norverio.xiangkes.base.vendor.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norverio.xiangkes.base.util.UiUtils;

/**
 * A row of icons, one per real page of a ViewPager whose adapter is an {@link IconPagerAdapter};
 * the icon of the current page is selected. Banner adapters report an endless page count, so the
 * icons follow getActualCount() and page positions are taken modulo that count.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {

    private static final float ALPHA_SELECTED = 1f;
    private static final float ALPHA_NORMAL = 0.4f;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedIndex;

    public IconPageIndicator(Context context) {
        super(context);
        init();
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            // Bound again for a recycled row: same pager, nothing to re-register.
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Unlike the circle indicator, the pager's current item is not read here. The old
        // selection stays until setCurrentItem or a page change.
        mViewPager = view;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
        // Also runs for a null pager, which leaves the row empty.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the icons from the pager's adapter, keeping the selected index where it still
     * exists.
     */
    @Override
    public void notifyDataSetChanged() {
        // Cleared first, so a null pager or an empty adapter leaves no icons.
        removeAllViews();
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        // A count above 0 means the pager and its adapter are both non-null here.
        PagerAdapter adapter = mViewPager.getAdapter();
        // 3 dp on each side gives 6 dp between neighbouring icons.
        int margin = UiUtils.dpToPx(3, getContext());
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            // Other adapters get ImageViews with no picture.
            if (adapter instanceof IconPagerAdapter) {
                icon.setImageResource(((IconPagerAdapter) adapter).getIconResId(i));
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(icon, lp);
        }
        // A selection past the new count goes back to the first icon, not to the last.
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        // New views start unselected, so the state is applied again.
        selectIcon(mSelectedIndex);
        requestLayout();
    }

    /**
     * Selects the icon of the given real page; the pager itself is not moved. A position past the
     * real count is wrapped onto it.
     */
    @Override
    public void setCurrentItem(int item) {
        int count = getRealCount();
        if (count == 0) {
            // With no icons, nothing changes, which also avoids a modulo by zero.
            return;
        }
        selectIcon(toRealPosition(item, count));
    }

    private int getRealCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof IconPagerAdapter) {
            return ((IconPagerAdapter) adapter).getActualCount();
        }
        return adapter.getCount();
    }

    private static int toRealPosition(int position, int count) {
        // With 4 icons, 10 gives 2 and -1 gives 3.
        int real = position % count;
        return real < 0 ? real + count : real;
    }

    private void selectIcon(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View icon = getChildAt(i);
            boolean selected = i == index;
            // Selected state for selector drawables, alpha for plain pictures.
            icon.setSelected(selected);
            icon.setAlpha(selected ? ALPHA_SELECTED : ALPHA_NORMAL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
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
}
