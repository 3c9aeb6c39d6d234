/*
 * Loads the stored user's collected news from the server in pages and keeps every loaded item in
 * one list that it hands to the view. getCollectNews replaces the list with a first page and
 * getMoreCollectNews appends the next one, so the first must have filled the list before the
 * second runs. A page shorter than PAGE_PER_NUM turns load-more off, and a successful refresh
 * turns it back on.
 */
package com.norverio.xiangkes.collect;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class MyCollectPresenterImpl extends MyCollectPresenter {

    private User mUser;

    /**
     * Page size: for example, a page of 13 items is below 20, so the view disables load-more.
     */
    private static final int PAGE_PER_NUM = 20;

    /**
     * The same instance goes to every showData call, so the adapter built from it sees each clear
     * and append.
     */
    private List<News> mNewsList;

    public MyCollectPresenterImpl() {
        mNewsList = new ArrayList<>();
        // Read once at construction; every request body uses this user's server id.
        mUser = new Select()
                .from(User.class)
                .querySingle();
    }

    @Override
    public void getCollectNews(final boolean isRefreshing) {
        if (isRefreshing) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_COLLECT_DATA)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("userUid", mUser.getServerId())
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<News> entity) {
                if (isRefreshing) {
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                } else {
                    // Only the initial load shows the empty-state view; an empty refresh falls
                    // through, turns load-more off because 0 is below 20, and shows an empty list.
                    if (entity.isEmpty()) {
                        getView().showNoDataView();
                        return;
                    }
                }

                if (entity.size() < PAGE_PER_NUM) {
                    getView().disableLoadingMore();
                }

                // Clearing and refilling, rather than replacing the list, keeps the adapter
                // reading the same instance.
                mNewsList.clear();
                mNewsList.addAll(entity);
                getView().showData(mNewsList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed refresh only stops the spinner and keeps the current rows, while a
                // failed first load swaps in the error view.
                if (isRefreshing) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });

    }

    @Override
    public void getMoreCollectNews() {
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_COLLECT_DATA)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("userUid", mUser.getServerId())
                .addBody("rownum", mNewsList.get(mNewsList.size() - 1).getRowNum())
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<News> entity) {
                getView().dismissLoadingMore();
                if(entity.size() < PAGE_PER_NUM) {
                    getView().disableLoadingMore();
                }
                mNewsList.addAll(entity);
                getView().showData(mNewsList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
