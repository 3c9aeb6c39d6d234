/*
 * Loads one call record for the detail screen. It shows the loading view, then sends a POST with
 * the record uid as logUid and the user data attached. The listener receives a list of RecordBean
 * and hands the outcome back to the view as data or as the error view. Because the activity's
 * retry calls getRecordDetail again, each retry repeats this whole sequence.
 */
package com.norverio.xiangkes.record.recorddetail;

import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class CallRecordDetailPresenterImpl extends CallRecordDetailPresenter {

    @Override
    public void getRecordDetail(String recordUid) {
        // Shown before the request is sent, so every outcome replaces it with data or the error
        // view.
        getView().showLoadingView();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_CALL_LOG_BY_ID)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("logUid", recordUid)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<RecordBean>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<RecordBean> entity) {
                // Only the first row is used; an empty list shows the error view.
                if (entity == null || entity.isEmpty()) {
                    getView().showErrorView();
                    return;
                }
                getView().showData(entity.get(0));
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // The error view comes first and the toast then adds the server message. The
                // activity's retry hook is attached to that error view.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
