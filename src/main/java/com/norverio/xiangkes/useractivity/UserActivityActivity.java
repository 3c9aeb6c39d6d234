/*
 * Shows a user's content in three tabs. It reads the user id and sex from the launching intent and
 * titles the toolbar by sex. It then hands both values to a pager adapter, and the tab layout
 * mirrors that adapter.
 */
package com.norverio.xiangkes.useractivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

public class UserActivityActivity extends MosbyActivity {

    public static final String USER_ID = "use_id";
    public static final String SEX = "sex";

    @Bind(R.id.tab_layout_user_activity)
    TabLayout mTabLayoutUserActivity;
    @Bind(R.id.view_pager_user_activity)
    ViewPager mViewPagerUserActivity;

    private String mUserId;
    private boolean mIsMale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activity);
        mUserId = getIntent().getStringExtra(USER_ID);
        // SEX is an int extra where 1 means male. Any other value, or a missing extra (default 0),
        // gives the female wording.
        mIsMale = getIntent().getIntExtra(SEX, 0) == 1;
        if (mIsMale) {
            setUpToolBar("他的动态", true);
        } else {
            setUpToolBar("她的动态", true);
        }
        mTabLayoutUserActivity.setTabTextColors(getResources().getColor(R.color.color_5),
                getResources().getColor(R.color.color_1));
        UserActivityPagerAdapter userActivityPagerAdapter = new UserActivityPagerAdapter(getSupportFragmentManager(),
                mUserId, mIsMale);
        mViewPagerUserActivity.setAdapter(userActivityPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive while swiping.
        mViewPagerUserActivity.setOffscreenPageLimit(3);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        mTabLayoutUserActivity.setupWithViewPager(mViewPagerUserActivity);
    }
}
