/*
 * Loads the user's IM history list from the server one page at a time, removes single entries, and
 * drives an ImHistoryView with the results. getLastImHistoryList fetches the first page with no
 * cursor and replaces mDataList. getMoreImHistoryList sends mLastImHistoryIndex as a cursor and
 * appends what comes back. Both success paths then set mLastImHistoryIndex to the rownum of the
 * last held row, so a load-more call depends on an earlier successful load to continue from the
 * right place. A page shorter than PAGE_SIZE turns load-more off in the view.
 */
package com.norverio.xiangkes.imhistory;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.base.bean.ImHistory;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ImHistoryPresenterImpl extends ImHistoryPresenter {

    /**
     * The presenter treats a reply shorter than this as the final page: a reply of 13 rows
     * disables loading more, while a reply of exactly 20 leaves it enabled.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Paging cursor sent as "rownum". It starts at 0 and only changes after a successful load that
     * leaves mDataList non-empty.
     */
    private long mLastImHistoryIndex = 0;
    /**
     * The same list instance is handed to showData every time, so the view sees the accumulated
     * rows.
     */
    private List<ImHistory> mDataList;


    public ImHistoryPresenterImpl() {
        mDataList = new ArrayList<ImHistory>();
    }

    @Override
    public void getMoreImHistoryList() {

        // The body carries the cursor, so the server returns the rows after the last one held. The
        // list is read from the reply's "rows" key.
        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_IM_HISTORY_USERS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("rownum", mLastImHistoryIndex)
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<ImHistory>>() {
            @Override
            public void onSuccess(XKResponse response, List<ImHistory> entity) {
                getView().dismissLoadingMore();
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mDataList.addAll(entity);

                // This guard is needed when the first load and this page were both empty, because
                // get(size - 1) would throw. With 40 rows held, the cursor becomes the rownum of
                // row index 39.
                if (!mDataList.isEmpty()) {
                    mLastImHistoryIndex = mDataList.get(mDataList.size() - 1).getRownum();
                }
                getView().showData(mDataList);
            }

            @Override
            public void onError(XKResponse response) {
                getView().dismissLoadingMore();
                if (!TextUtils.isEmpty(response.getMessage())) {
                    getView().showToast(response.getMessage());
                }
            }
        });


    }

    @Override
    public void getLastImHistoryList(final boolean refresh) {

        // A refresh keeps current content under a pull indicator, while a first load shows the
        // full loading view.
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }


        // No "rownum" is sent here, so the reply is the first page.
        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_IM_HISTORY_USERS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<ImHistory>>() {
            @Override
            public void onSuccess(XKResponse response, List<ImHistory> entity) {
                // On a refresh an empty reply falls through, which clears the list and shows it
                // empty. On a first load an empty reply shows the no-data view and returns,
                // leaving mDataList and the cursor untouched.
                if (refresh) {
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                } else if (entity.isEmpty()) {
                    getView().showNoDataView();
                    return;
                }
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }

                // The list is replaced rather than appended, so paging restarts from this first
                // page.
                mDataList.clear();
                mDataList.addAll(entity);

                if (!mDataList.isEmpty()) {
                    mLastImHistoryIndex = mDataList.get(mDataList.size() - 1).getRownum();
                }
                getView().showData(mDataList);
            }

            @Override
            public void onError(XKResponse response) {
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                if (!TextUtils.isEmpty(response.getMessage())) {
                    getView().showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteImHistory(final String userId) {
        // The local list is not changed here. The view drops the entry itself through
        // onDeleteSuccess(userId).
        getView().showLoadingDialog();
        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_IM_HISTORY_USER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("userUid", userId)
                .addBody("remove", true)
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse response, Object entity) {
                getView().dismissLoadingDialog();
                getView().onDeleteSuccess(userId);
            }

            @Override
            public void onError(XKResponse response) {
                getView().dismissLoadingDialog();
                if (!TextUtils.isEmpty(response.getMessage())) {
                    getView().showToast(response.getMessage());
                }
            }
        });
    }
}
