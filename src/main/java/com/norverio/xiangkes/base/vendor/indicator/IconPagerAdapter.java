package com.norverio.xiangkes.base.vendor.indicator;

/**
 * Supplies an icon resource id for each page index.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();

    /**
     * Declared separately from getCount, so an implementation may report a different number here.
     */
    int getActualCount();
}
