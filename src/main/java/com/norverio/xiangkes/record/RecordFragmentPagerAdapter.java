package com.norverio.xiangkes.record;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 联系记录的两页: page 0 calls, page 1 private messages, as RecordFragmentFactory builds them.
 */
public class RecordFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"通话记录", "私信记录"};

    /**
     * The titles are fixed, so the context is not kept.
     */
    public RecordFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return RecordFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        // The page count follows TITLES. A new page needs a title here and a fragment from
        // RecordFragmentFactory.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position stays within 0 to TITLES.length - 1 because getCount bounds it.
        return TITLES[position];
    }
}
