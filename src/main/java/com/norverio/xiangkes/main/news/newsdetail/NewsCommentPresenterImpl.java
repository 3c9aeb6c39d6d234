/*
 * Loads, pages, deletes and prepends the comments of one news item, keeping a single list that
 * mirrors what the view shows. getLatestComments replaces that list with the first page.
 * getMoreComments appends later pages, starting after the last loaded comment's rownum.
 * deleteComment removes an entry only once the server confirms it, and addComment inserts a new
 * one locally at the top. A page shorter than PAGE_SIZE turns loading-more off.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import com.norverio.xiangkes.base.bean.NewsComment;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentPresenterImpl extends NewsCommentPresenter {
    /**
     * A page with fewer rows than this is treated as the last one, which disables loading-more.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Shared by all four operations; every showData call hands the view this same list instance.
     */
    private List<NewsComment> mNewsCommentList;

    public NewsCommentPresenterImpl() {
        mNewsCommentList = new ArrayList<>();
    }

    @Override
    public void getLatestComments(String newsUid) {
        getView().showLoadingView();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_NEWS_COMMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("newsUid", newsUid)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<NewsComment>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<NewsComment> entity) {
                // Clearing first makes a refresh replace the list rather than extend it.
                mNewsCommentList.clear();
                mNewsCommentList.addAll(entity);
                if (mNewsCommentList.isEmpty()) {
                    getView().showNoDataView();
                } else {
                    // For example, 20 rows may mean more exist, so loading-more stays on, while 7
                    // rows ends paging.
                    if (entity.size() < PAGE_SIZE) {
                        getView().disableLoadingMore();
                    } else {
                        getView().enableLoadingMore();
                    }
                    getView().showData(mNewsCommentList);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreComments(String newsUid) {
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_NEWS_COMMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("newsUid", newsUid)
                .addBody("rownum", Long.valueOf(mNewsCommentList.get(mNewsCommentList.size() - 1).getRownum()))
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<NewsComment>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<NewsComment> entity) {
                getView().dismissLoadingMore();
                // An empty page changes neither the list nor the loading-more state.
                if (!entity.isEmpty()) {
                    if (entity.size() < PAGE_SIZE) {
                        getView().disableLoadingMore();
                    }
                    mNewsCommentList.addAll(entity);
                    getView().showData(mNewsCommentList);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void deleteComment(final NewsComment newsComment) {
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.DELETE_NEWS_COMMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("commentUid", newsComment.getUid())
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                // Removal goes by NewsComment.equals, so the argument must be the listed instance
                // or equal to it.
                mNewsCommentList.remove(newsComment);
                if (mNewsCommentList.isEmpty()) {
                    getView().showNoDataView();
                }
                // The list is still pushed after the no-data view, so showData also receives an
                // empty list.
                getView().showData(mNewsCommentList);
                getView().onDeleteSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void addComment(NewsComment newsComment) {
        // No request is sent here, and index 0 puts the new comment at the top.
        mNewsCommentList.add(0, newsComment);
        getView().showData(mNewsCommentList);
    }
}
