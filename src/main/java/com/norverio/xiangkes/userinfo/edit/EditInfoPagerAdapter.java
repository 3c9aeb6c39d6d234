/*
 * Supplies the pages of the edit-info pager, with one page per tab title. Position 0 is the
 * basic-info fragment and every other position is an experience fragment. Example: two titles give
 * basic info at 0 and experience at 1.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public class EditInfoPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTabContent;
    /**
     * Holds the fragments currently instantiated, keyed by position, so getFragment returns null
     * for a page that is not in it.
     */
    private SparseArray<Fragment> mCacheFragments = new SparseArray<>();

    public EditInfoPagerAdapter(FragmentManager fm, String[] tabContent) {
        super(fm);
        mTabContent = tabContent;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new EditBasicInfoFragment();
        }
        return new EditExperienceInfoFragment();
    }

    @Override
    public int getCount() {
        return mTabContent.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabContent[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment restored from saved state without calling getItem, so
        // caching here captures whichever fragment is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mCacheFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mCacheFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return mCacheFragments.get(position);
    }
}
