/*
 * Hosts the news section: a ViewPager with one SubNewsFragment per tab, linked to a TabLayout,
 * plus a toolbar search button that opens NewsSearchActivity. The tab list is the factory's shared
 * list, handed to the adapter by reference. When the remote catalog update refills that list, the
 * callback only has to notify the adapter and resize the offscreen limit. Selecting a tab moves
 * the pager and forwards onTabSelected to that page's cached fragment.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.NewsTabContent;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.search.news.NewsSearchActivity;

import java.util.List;

public class NewsFragment extends MosbyFragment implements OnTabSelectedListener {

    /**
     * The same list instance the factory owns; it is never copied here.
     */
    private List<NewsTabContent> mNewsTabContent;

    @Bind(R.id.tab_layout_news)
    TabLayout mTabLayoutNews;
    @Bind(R.id.view_pager_news)
    ViewPager mViewPagerNews;
    private NewsFragmentPagerAdapter mNewsFragmentPagerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_news;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarRightTextImage(R.drawable.ic_search_blue);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsSearchActivity.class);
                startActivity(intent);
            }
        });
        mNewsTabContent = NewsTabContentFactory.getInstance().getNewsTabContent();
        mTabLayoutNews.setTabTextColors(getResources().getColor(R.color.color_news_tab_unselected)
                ,getResources().getColor(R.color.color_1));

        mNewsFragmentPagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), mNewsTabContent);
        mViewPagerNews.setAdapter(mNewsFragmentPagerAdapter);
        // Keeps every tab's page alive. With 3 tabs the limit is 3, so every tab stays within
        // range, and the adapter's cache can return each tab's fragment once the pager has created
        // it.
        mViewPagerNews.setOffscreenPageLimit(mNewsTabContent.size());

        // Tab titles come from the adapter's getPageTitle.
        mTabLayoutNews.setupWithViewPager(mViewPagerNews);

        // 云端目录有变化时按新目录重建标签页
        NewsTabContentFactory.getInstance().updateRemoteTabContent(new Runnable() {
            @Override
            public void run() {
                // The catalog response can arrive after this fragment's view is gone; getView() is
                // then null and no views are touched.
                if (getView() != null) {
                    mNewsFragmentPagerAdapter.notifyDataSetChanged();
                    // Recomputed because the new catalog may have a different number of tabs.
                    mViewPagerNews.setOffscreenPageLimit(mNewsTabContent.size());
                }
            }
        });

        mTabLayoutNews.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The current item is set here explicitly. The cast expects every page fragment to
                // implement OnTabSelectedListener, as SubNewsFragment does; getFragment returns
                // null for a position the pager has not instantiated.
                mViewPagerNews.setCurrentItem(tab.getPosition());
                ((OnTabSelectedListener)mNewsFragmentPagerAdapter.getFragment(tab.getPosition())).onTabSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onTabSelected() {

    }
}
