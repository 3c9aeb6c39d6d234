/*
 * Hosts the five main tabs in a ViewPager tied to a TabLayout. It opens on the tab given by the
 * KEY_TAB_INDEX extra, on creation or on a new intent. When the user switches pages, the newly
 * shown fragment is told through OnTabSelectedListener if it implements it. It also records in
 * SharedPreferencesManager whether this activity is alive.
 */
package com.norverio.xiangkes.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.main.ask.askbase.AskFragment;
import com.norverio.xiangkes.main.message.MessageFragment;
import com.norverio.xiangkes.main.my.MyInfoFragment;
import com.norverio.xiangkes.main.news.newslist.NewsFragment;
import com.norverio.xiangkes.main.resource.ResourceFragment;

/**
 * 主界面：资源、问答、资讯、消息、我的 五个tab
 */
public class MainActivity extends MosbyActivity {

    /**
     * The TAB_ values index both mFragments and TAB_TITLES, so the three must keep the same order.
     */
    public static final int TAB_RESOURCE = 0;
    public static final int TAB_ASK = 1;
    public static final int TAB_NEWS = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MY = 4;
    /**
     * Callers put an int TAB_ value under this key to pick the opening tab. Without it, the
     * activity opens on TAB_RESOURCE.
     */
    public static final String KEY_TAB_INDEX = "tab_index";

    private static final String[] TAB_TITLES = {"资源", "问答", "资讯", "消息", "我的"};

    private ViewPager mViewPagerMain;
    private TabLayout mTabLayoutMain;
    /**
     * Starts with freshly built fragments. MainPagerAdapter swaps in the instances the
     * FragmentManager actually shows, so onPageSelected calls the live fragment.
     */
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPagerMain = (ViewPager) findViewById(R.id.view_pager_main);
        mTabLayoutMain = (TabLayout) findViewById(R.id.tab_layout_main);

        mFragments = new Fragment[]{new ResourceFragment(), new AskFragment(), new NewsFragment(),
                new MessageFragment(), new MyInfoFragment()};
        // 所有tab常驻内存，FragmentPagerAdapter 会把 setUserVisibleHint(true) 交给当前可见的tab
        mViewPagerMain.setOffscreenPageLimit(mFragments.length - 1);
        mViewPagerMain.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        mTabLayoutMain.setupWithViewPager(mViewPagerMain);
        // This runs before the page listener is added, so the first tab shown gets no
        // onTabSelected call.
        mViewPagerMain.setCurrentItem(getIntent().getIntExtra(KEY_TAB_INDEX, TAB_RESOURCE), false);
        mViewPagerMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mFragments[position];
                if (fragment instanceof OnTabSelectedListener) {
                    ((OnTabSelectedListener) fragment).onTabSelected();
                }
            }
        });

        // Cleared in onDestroy, so the flag holds true only while this activity exists.
        SharedPreferencesManager.getInstance().setMainActivityAlive(true);
    }

    @Override
    protected void onDestroy() {
        SharedPreferencesManager.getInstance().setMainActivityAlive(false);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the new intent has no tab extra, the current item is used as the default, so the
        // tab stays where it is. Selecting the tab already shown fires no onPageSelected.
        mViewPagerMain.setCurrentItem(intent.getIntExtra(KEY_TAB_INDEX, mViewPagerMain.getCurrentItem()), false);
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restart, FragmentPagerAdapter returns the fragment the FragmentManager
            // restored, not the one from getItem. Storing it keeps mFragments pointing at the
            // fragments on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
