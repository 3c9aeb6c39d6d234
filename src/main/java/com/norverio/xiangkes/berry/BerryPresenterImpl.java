/*
 * Loads the user's berry balance and a paged berry log, and moves a BerryView through its loading,
 * refreshing, error and load-more states. getBerryBalance fetches the balance first and stores it
 * in mBerryCount. Only when that succeeds does it call getLatestBerryLogs, so the first page is
 * shown together with that balance. getMoreBerryLogs then appends further pages, sending the
 * rownum of the last log held as a cursor. The log list and that cursor are shared by the
 * first-page and load-more paths, while getBerryCount is a separate balance-only refresh that
 * touches neither.
 */
package com.norverio.xiangkes.berry;

import com.norverio.xiangkes.base.bean.BerryLog;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BerryPresenterImpl extends BerryPresenter {
    /**
     * Page size sent as "rows"; a reply shorter than this is treated as the last page, e.g. 13
     * items with a size of 20 disables load-more.
     */
    private int PAGE_SIZE = 20;
    /**
     * Balance string from the last successful getBerryBalance, null until then, and passed to the
     * view with each first-page result.
     */
    private String mBerryCount;
    /**
     * Accumulated log rows: replaced on the first page, appended on later pages, and handed whole
     * to the view each time.
     */
    private List<BerryLog> mBerryLogList = new ArrayList<>();
    /**
     * Rownum of the last held log, sent as "rownum" so the server returns the page after it;
     * starts at 0.
     */
    private int mLastBerryLogIndex = 0;

    public BerryPresenterImpl() {
    }

    /**
     * Fetches the first page with no rownum cursor. It is reached from getBerryBalance's success,
     * so mBerryCount is already set, and refresh decides whether the refresh indicator or the
     * full-page state is closed.
     */
    @Override
    public void getLatestBerryLogs(final boolean refresh) {
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_BERRY_LOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("rows", PAGE_SIZE)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<BerryLog>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<BerryLog> entity) {
                // On refresh an empty page still falls through and empties the list; on first load
                // an empty page shows the no-data view with the balance alone and stops here.
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    if (entity.isEmpty()) {
                        getView().showNoDataView();
                        getView().disableLoadingMore();
                        getView().showData(mBerryCount);
                        return;
                    }
                }

                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }

                // Clearing before adding makes a refresh replace earlier pages instead of
                // duplicating them.
                mBerryLogList.clear();
                mBerryLogList.addAll(entity);
                // Needed because a refresh can reach here with an empty page; the cursor then
                // keeps its old value.
                if (!mBerryLogList.isEmpty()) {
                    mLastBerryLogIndex = mBerryLogList.get(mBerryLogList.size() - 1).getRownum();
                }
                getView().showData(mBerryLogList, mBerryCount);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // Closes whichever state getBerryBalance opened: the refresh indicator, or the
                // full-page loading view, which is replaced by the error view.
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
                getView().onRequestFailure();
            }
        });
    }

    /**
     * Requests the page after mLastBerryLogIndex and appends it, so it depends on a first page
     * having set the cursor.
     */
    @Override
    public void getMoreBerryLogs() {
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_BERRY_LOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("rows", PAGE_SIZE)
                .addBody("rownum", mLastBerryLogIndex)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<BerryLog>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<BerryLog> entity) {
                getView().dismissLoadingMore();
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                // Appending keeps earlier pages, and the cursor moves to the new last row: if the
                // held rows end at rownum 20 and the new page ends at 40, the next request sends
                // 40.
                mBerryLogList.addAll(entity);
                mLastBerryLogIndex = mBerryLogList.get(mBerryLogList.size() - 1).getRownum();
                getView().showData(mBerryLogList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed page only hides the footer; the list and cursor are unchanged, so
                // another load-more asks for the same page again.
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    /**
     * Entry point for the screen: opens the refresh indicator or the full-page loading view, then
     * fetches the balance, read from the "message" key.
     */
    @Override
    public void getBerryBalance(final boolean refresh) {
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_BERRY_AMOUNT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                // The balance is stored before chaining so getLatestBerryLogs can show it with the
                // logs; the loading state stays open until that second request finishes.
                mBerryCount = entity;
                getLatestBerryLogs(refresh);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().onRequestFailure();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    /**
     * Balance-only refresh: shows the new value through showData(String) without reloading logs or
     * updating mBerryCount.
     */
    @Override
    public void getBerryCount() {
        getView().showRefreshing();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_BERRY_AMOUNT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                getView().dismissRefreshing();
                getView().showData(entity);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissRefreshing();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
