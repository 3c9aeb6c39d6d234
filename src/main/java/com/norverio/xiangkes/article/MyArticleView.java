package com.norverio.xiangkes.article;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

/**
 * 文章管理 - View
 */
public interface MyArticleView extends BaseLoadingView, BaseLceView<List<News>>,
        BaseRefreshingView, BaseLoadMoreView {

}
