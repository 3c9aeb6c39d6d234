/*
 * Shows the pager of welcome pages that SplashActivity opens after an app update. On creation it
 * records that the first run is over, then fills the pager with a fragment-based adapter of four
 * pages.
 */
package com.norverio.xiangkes.splash;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends MosbyActivity {

    private static final int PAGE_SIZE = 4;
    /**
     * Filled in by WelcomeActivity$$ViewBinder, which assigns it directly, so it must stay
     * non-private.
     */
    @Bind(R.id.view_pager_welcome)
    ViewPager mViewPagerWelcome;
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        SharedPreferencesManager.getInstance().saveIsFirst(false);

        initView();
    }

    private void initView() {

        mPagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager(), PAGE_SIZE);
        mViewPagerWelcome.setAdapter(mPagerAdapter);
    }
}
