/*
 * Pager adapter for a user's three pages: articles, questions and answers, in that order. It keeps
 * the user id and sex from the constructor, passes them to each page fragment and picks the title
 * array by sex.
 */
package com.norverio.xiangkes.useractivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norverio.xiangkes.article.published.PublishedArticleFragment;
import com.norverio.xiangkes.main.my.myask.MyInvolvementFragment;
import com.norverio.xiangkes.main.my.myask.MyReleaseFragment;

public class UserActivityPagerAdapter extends FragmentPagerAdapter {

    private String mUserId;
    private boolean mIsMale;


    private static final String[] HIS_ACTIVITY = new String[]{"他的文章", "他的提问", "他的回答"};
    private static final String[] HER_ACTIVITY = new String[]{"她的文章", "她的提问", "她的回答"};


    public UserActivityPagerAdapter(FragmentManager fm, String userId,
                                    boolean isMale) {
        super(fm);
        mIsMale = isMale;
        mUserId = userId;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // FragmentPagerAdapter asks for a position only when no fragment exists for it yet. Any
        // position above 1 falls to MyInvolvementFragment.
        if (position == 0) {
            fragment = PublishedArticleFragment.newInstance(mUserId);
        } else if (position == 1) {
            fragment = MyReleaseFragment.newInstance(mUserId, mIsMale);
        } else {
            fragment = MyInvolvementFragment.newInstance(mUserId, mIsMale);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title array holds three entries to match getCount, so a position outside 0..2 would
        // throw.
        return mIsMale ? HIS_ACTIVITY[position] : HER_ACTIVITY[position];
    }

    @Override
    public int getCount() {
        return 3;
    }
}
