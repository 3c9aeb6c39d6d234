/*
 * Loads call records from the server for one call type and keeps them in a single list that the
 * view redraws in full. getCallLogs fetches the first page, either as a pull-to-refresh or as a
 * full-screen load, and replaces the list. getMoreCallLogs sends the rownum of the last record
 * held, so the next page follows it, and appends the reply. Paging state lives in mRecordBeanList
 * and mLastRecordIndex, and load-more reads the cursor that an earlier load set. removeCallLog
 * deletes one record on the server and leaves this list unchanged.
 */
package com.norverio.xiangkes.record;

import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class RecordBasePresenterImpl extends RecordBasePresenter {
    /**
     * A reply with fewer rows than this is treated as the final page: 13 rows turns load-more off,
     * while 20 leaves it on.
     */
    private int PAGE_SIZE = 20;
    /**
     * rownum of the last record held, sent as the cursor for the next page; it stays 0 until a
     * load leaves the list non-empty.
     */
    private long mLastRecordIndex = 0L;
    /**
     * Every record shown so far, across all pages; the same list instance is passed to showData
     * each time.
     */
    private List<RecordBean> mRecordBeanList = new ArrayList<>();

    @Override
    public void getCallLogs(final int callType, final boolean refresh) {
        // A refresh uses the pull-down indicator, while any other load puts the whole content area
        // into its loading state.
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }
        // No rownum is sent, so this asks for the first page; the records are read from the "rows"
        // key of the reply.
        final XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_CALLLOGS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("callType", callType)
                .setNeedUserData(true)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<RecordBean>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<RecordBean> entity) {
                // A refresh dismisses its indicator and re-enables load-more, which the size check
                // below may turn off again; an empty refresh still falls through, clearing the
                // list and showing it empty. Only a non-refresh load with no rows stops early at
                // the no-data view.
                if (refresh) {
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                } else {
                    if (entity.isEmpty()) {
                        getView().showNoDataView();
                        return;
                    }
                }
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                //因为更新record列表是分多页的，所以每次下拉都要清空，从新添加
                mRecordBeanList.clear();
                mRecordBeanList.addAll(entity);
                //每次更新完Record后都要记录索引
                if (!mRecordBeanList.isEmpty()) {
                    // The isEmpty guard keeps the previous cursor when a refresh returns no rows.
                    mLastRecordIndex = mRecordBeanList.get(mRecordBeanList.size() - 1).getRownum();
                }
                getView().showData(mRecordBeanList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed refresh keeps the rows already on screen, while a failed first load
                // replaces them with the error view.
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
    public void getMoreCallLogs(final int callType) {
        getView().showLoadingMore();
        final XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_CALLLOGS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("callType", callType)
                .addBody("rownum", mLastRecordIndex)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<RecordBean>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<RecordBean> entity) {
                getView().dismissLoadingMore();
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mRecordBeanList.addAll(entity);
                // The cursor moves to the last appended record: if the list held rownum 1..20 and
                // this page brings 21..40, the next call sends 40.
                mLastRecordIndex = mRecordBeanList.get(mRecordBeanList.size() - 1).getRownum();
                getView().showData(mRecordBeanList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void removeCallLog(final String id) {
        getView().showLoadingDialog();
        final XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.REMOVE_CALLLOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("logUid", id)
                .setNeedUserData(true)
                .build();
        // The reply body is not used, hence Object; the view learns which id was deleted through
        // onDeleteSuccess.
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().onDeleteSuccess(id);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
