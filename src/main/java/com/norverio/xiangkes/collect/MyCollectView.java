/*
 * Combines the content, loading, refresh and load-more view contracts for a list of news into the
 * one interface the collect screen and its presenter share.
 */
package com.norverio.xiangkes.collect;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface MyCollectView extends BaseLceView<List<News>>, BaseLoadingView, BaseRefreshingView, BaseLoadMoreView {
}
