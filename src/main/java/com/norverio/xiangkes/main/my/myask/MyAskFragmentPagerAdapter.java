/*
 * Supplies a two-page pager whose pages come from MyAskFragmentFactory, using the position as the
 * index. Page titles come from one of two string arrays, chosen by the isMyAsk flag given at
 * construction.
 */
package com.norverio.xiangkes.main.my.myask;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norverio.xiangkes.R;

public class MyAskFragmentPagerAdapter extends FragmentPagerAdapter {
    private String mUserId;
    private boolean mIsMale;
    private Context mContext;
    private boolean mIsMyAsk;
    public MyAskFragmentPagerAdapter(Context context, FragmentManager fm,String userId,boolean isMyAsk,boolean isMale) {
        super(fm);
        this.mContext = context;
        this.mIsMyAsk = isMyAsk;
        this.mUserId = userId;
        this.mIsMale = isMale;
    }

    @Override
    public Fragment getItem(int position) {
        return MyAskFragmentFactory.createFragment(mUserId,position,mIsMale);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the chosen array directly, so each array needs at least two
        // entries.
        return mIsMyAsk? mContext.getResources().getStringArray(R.array.myask_title)[position] : mContext.getResources().getStringArray(R.array.taask_title)[position];
    }

    @Override
    public int getCount() {
        // Matches the two indexes, 0 and 1, that the factory maps to fragments.
        return 2;
    }
}
