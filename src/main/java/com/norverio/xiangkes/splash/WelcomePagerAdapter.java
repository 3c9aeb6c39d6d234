/*
 * Supplies a fixed number of welcome pages, each a WelcomeFragment built for its own index.
 */
package com.norverio.xiangkes.splash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 欢迎页的页面: one WelcomeFragment per page, told its index.
 */
public class WelcomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Page count fixed at construction; getCount returns it as is, so pages 0 to mPageSize - 1 are
     * requested.
     */
    private int mPageSize;

    public WelcomePagerAdapter(FragmentManager fm, int pageSize) {
        super(fm);
        mPageSize = pageSize;
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return mPageSize;
    }
}
