/*
 * Shows the contact-records screen: a toolbar with back navigation over tabs that drive a pager
 * whose pages come from RecordFragmentPagerAdapter.
 */
package com.norverio.xiangkes.record;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.ui.NoScrollViewPager;

public class RecordActivity extends MosbyActivity {

    @Bind(R.id.tab_layout_record)
    TabLayout mTabLayoutRecord;

    @Bind(R.id.view_pager_record)
    NoScrollViewPager mViewPagerRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);

        setUpToolBar("联系记录", true);

        RecordFragmentPagerAdapter mRecordFragmentPagerAdapter = new RecordFragmentPagerAdapter(getSupportFragmentManager(), getBaseContext());
        mViewPagerRecord.setScrollable(false);
        mViewPagerRecord.setAdapter(mRecordFragmentPagerAdapter);
        // The first color is for unselected tabs, the second for the selected one.
        mTabLayoutRecord.setTabTextColors(getResources().getColor(R.color.color_5), getResources().getColor(R.color.color_1));
        // Runs after the adapter is set, so the tabs are built from the adapter's page titles and
        // tapping a tab switches pages.
        mTabLayoutRecord.setupWithViewPager(mViewPagerRecord);
    }
}
