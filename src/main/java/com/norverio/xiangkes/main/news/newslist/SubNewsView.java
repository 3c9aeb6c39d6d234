/*
 * Declares the view contract for one catalogue's news list: it adds two news-rendering calls to
 * the loading, refreshing, load-more and BaseLceView callbacks it inherits.
 */
package com.norverio.xiangkes.main.news.newslist;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;
import com.norverio.xiangkes.base.ui.ad.AdItem;

import java.util.List;

public interface SubNewsView extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView, BaseLceView<List<News>> {
    /**
     * Receives the full accumulated list after a page is appended.
     */
    void showMoreNews(List<News> newsList);

    /**
     * The ad list may be empty, as it is after a cache-only load.
     */
    void showNewsWithBannerAd(List<News> newsList, List<AdItem> adItems);
}
