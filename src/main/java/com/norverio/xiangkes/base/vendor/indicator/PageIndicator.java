package com.norverio.xiangkes.base.vendor.indicator;

import android.support.v4.view.ViewPager;

/**
 * Indicators receive page scroll and selection events as the ViewPager's OnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener{

    /**
     * Bind the indicator to a ViewPager.
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Set the current page of both the ViewPager and indicator.
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();
}
