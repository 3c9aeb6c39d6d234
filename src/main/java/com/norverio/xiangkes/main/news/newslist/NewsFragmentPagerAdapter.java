/*
 * Supplies the news pager with one SubNewsFragment per tab entry, reading the shared tab list live
 * for the count, titles and category ids. It also keeps a map from position to each page fragment
 * currently instantiated. The map is filled in instantiateItem and emptied in destroyItem, so the
 * hosting fragment can reach a live page by position.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.norverio.xiangkes.base.bean.NewsTabContent;

import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next getCount,
     * getItem or getPageTitle.
     */
    private List<NewsTabContent> mNewsTabContent;
    private SparseArray<Fragment> mCacheFragments = new SparseArray<>();

    public NewsFragmentPagerAdapter(FragmentManager fm, List<NewsTabContent> newsTabContents) {
        super(fm);
        mNewsTabContent = newsTabContents;
    }

    @Override
    public Fragment getItem(int position) {
        return SubNewsFragment.newInstance(mNewsTabContent.get(position).getId());
    }

    /**
     * 目录更新后所有标签页按新目录重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mNewsTabContent.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewsTabContent.get(position).getText();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Recorded after the superclass restores or creates the fragment, so the map holds the
        // instance actually in the pager.
        mCacheFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the page, so getFragment stops returning it.
        mCacheFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return mCacheFragments.get(position);
    }
}
