/*
 * Supplies the two article pages of MyArticleActivity: position 0 gets the published-articles
 * fragment, and any other position the unpublished one. Both use the user read from the local
 * database when the adapter is built. It also tracks the currently instantiated fragments by
 * position, so callers can reach a live page.
 */
package com.norverio.xiangkes.article;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.norverio.xiangkes.article.published.PublishedArticleFragment;
import com.norverio.xiangkes.article.unpublish.UnpublishedArticleFragment;
import com.norverio.xiangkes.base.bean.User;
import com.raizlabs.android.dbflow.sql.language.Select;

public class MyArticleFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled in instantiateItem and cleared in destroyItem, so it holds only the pages the pager
     * currently keeps.
     */
    private SparseArray<Fragment> mCacheFragments = new SparseArray<>();

    private String[] mArticleContent;

    private User mUser;

    public MyArticleFragmentAdapter(FragmentManager fm, String[] articleContent) {
        super(fm);
        mArticleContent = articleContent;
        // Read once; every page created later uses this user's server id.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? PublishedArticleFragment.newInstance(mUser.getServerId()) :
                UnpublishedArticleFragment.newInstance(mUser.getServerId());
    }

    @Override
    public int getCount() {
        // Page count follows the titles array, so two titles give two pages, while getItem only
        // tells position 0 from the rest.
        return mArticleContent.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mArticleContent[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mCacheFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mCacheFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position that is not instantiated at the moment.
     */
    public Fragment getFragment(int position) {
        return mCacheFragments.get(position);
    }


}
