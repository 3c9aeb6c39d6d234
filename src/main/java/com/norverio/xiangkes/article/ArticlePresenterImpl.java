/*
 * Loads one user's articles, published or not as set at construction, from the server in pages and
 * keeps them in the inherited mArticleList, which it hands to the view after every change.
 * getLatestArticles replaces the list with the first page. getMoreArticles appends the next page,
 * using the last item's row number as the cursor. The remove, add and update methods edit the list
 * locally without a request. Each network callback first ends the matching progress indicator,
 * then decides whether further paging stays allowed.
 */
package com.norverio.xiangkes.article;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

/**
 * Presenter 实现类, 通过网络请求获取文章列表
 */
public class ArticlePresenterImpl extends MyArticlePresenter {

    public ArticlePresenterImpl(String userId, boolean isPublish) {
        super(userId, isPublish);
    }

    /**
     * The refresh flag picks which indicator is shown and later ended: pull-to-refresh when true,
     * the full loading view when false.
     */
    @Override
    public void getLatestArticles(final boolean refresh) {
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USER_ARTICLE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("userUid", mUserId)
                .addBody("published", mIsPublish)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<News> entity) {

                // An empty first page ends with the no-data view only on a non-refresh load, and
                // the old list is left untouched. On refresh an empty result falls through and
                // clears the shown list.
                if (refresh) {
                    getView().dismissRefreshing();
                } else if (entity.isEmpty()) {
                    getView().showNoDataView();
                    // 无数据则不允许上滑加载
                    getView().disableLoadingMore();
                    return;
                }

                // 每次请求返回 PAGE_SIZE 条新闻, 如果小于, 说明没有更多数据, 禁止上滑加载
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mArticleList.clear();
                mArticleList.addAll(entity);
                getView().showData(mArticleList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreArticles() {
        getView().showLoadingMore();

        // Needs at least one article already loaded, since the row number of the last entry is
        // read to ask for the rows after it.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USER_ARTICLE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("userUid", mUserId)
                .addBody("published", mIsPublish)
                .addBody("rownum", mArticleList.get(mArticleList.size() - 1).getRowNum())
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<News> entity) {
                getView().dismissLoadingMore();
                // 每次请求返回 PAGE_SIZE 条新闻, 如果小于, 说明没有更多数据, 禁止上滑加载
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mArticleList.addAll(entity);
                getView().showData(mArticleList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });

    }

    /**
     * Matches by server id, removes only the first match, and redraws only when one was found.
     */
    @Override
    public void removeArticle(final News news) {
        int position = -1;
        for (int i = 0; i < mArticleList.size(); i++) {
            if (mArticleList.get(i).getServerId().equals(news.getServerId())) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            mArticleList.remove(position);
            getView().showData(mArticleList);
        }
    }

    @Override
    public void addArticle(News news) {
        mArticleList.add(news);
        getView().showData(mArticleList);
    }

    /**
     * Copies only the audit value onto the first entry with the same server id; when none matches,
     * nothing changes and the view is not redrawn.
     */
    @Override
    public void updateArticleStatus(News news) {
        for (int i = 0; i < mArticleList.size(); i++) {
            if (mArticleList.get(i).getServerId().equals(news.getServerId())) {
                mArticleList.get(i).setAudit(news.getAudit());
                getView().showData(mArticleList);
                break;
            }
        }
    }
}
