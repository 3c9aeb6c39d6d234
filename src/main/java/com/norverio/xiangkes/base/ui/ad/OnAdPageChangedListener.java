/*
 * Page callbacks whose positions are already wrapped into the range of real items.
 */
package com.norverio.xiangkes.base.ui.ad;

public interface OnAdPageChangedListener {
    void onPageScrolled(int actualPosition, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int actualPosition);

    void onPageScrollStateChanged(int state);
}
