/*
 * Hosts two tabs of the user's own articles, published and unpublished, in a view pager fed by
 * MyArticleFragmentAdapter. A toolbar action opens a web page explaining how to publish.
 */
package com.norverio.xiangkes.article;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.web.WebViewActivity;

/**
 * 文章管理
 */
public class MyArticleActivity extends MosbyActivity {

    @Bind(R.id.tab_layout_my_article)
    TabLayout mTabLayoutMyArticle;
    @Bind(R.id.view_pager_my_article)
    ViewPager mViewPagerMyArticle;

    private MyArticleFragmentAdapter mMyArticleFragmentAdapter;

    /**
     * Tab titles. Their count also sets the adapter's page count and the offscreen limit, and
     * index 0 is the published list.
     */
    private String[] mMyArticleContent = {"已发表", "未发表"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);
        setUpToolBar(R.string.title_my_article, true);
        setToolbarRightText("如何发表");
        // The web activity receives the page address and its title through the "url" and "title"
        // extras.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyArticleActivity.this, WebViewActivity.class);
                intent.putExtra("url", XKUrl.USER_POST_ARTICLE_URL);
                intent.putExtra("title", "如何发表");
                startActivity(intent);
            }
        });

        mTabLayoutMyArticle.setTabTextColors(getResources().getColor(R.color.color_5), getResources().getColor
                (R.color.color_1));

        mMyArticleFragmentAdapter = new MyArticleFragmentAdapter(getSupportFragmentManager(), mMyArticleContent);
        mViewPagerMyArticle.setAdapter(mMyArticleFragmentAdapter);
        // A limit equal to the page count keeps both article fragments attached while the user
        // moves between tabs.
        mViewPagerMyArticle.setOffscreenPageLimit(mMyArticleContent.length);

        mTabLayoutMyArticle.setupWithViewPager(mViewPagerMyArticle);

        // Selecting a tab moves the pager to the same index; the other two callbacks do nothing.
        mTabLayoutMyArticle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPagerMyArticle.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
