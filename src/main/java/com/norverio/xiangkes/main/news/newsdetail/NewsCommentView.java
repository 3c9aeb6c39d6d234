/*
 * Screen contract for a news item's comment list, combining loading, load-more and content/error
 * views.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import com.norverio.xiangkes.base.bean.NewsComment;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

import java.util.List;

public interface NewsCommentView extends BaseLoadingView, BaseLoadMoreView, BaseLceView<List<NewsComment>> {

    /**
     * Called after a deleted comment is removed and the list is redrawn.
     */
    void onDeleteSuccess();

}
