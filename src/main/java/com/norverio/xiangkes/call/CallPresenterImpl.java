/*
 * Sends the dial request for a resource as a POST with user data, passing the id in the body under
 * resUid. Success calls onCallSuccess on the view. Failure calls onCallFail, which switches the
 * activity to its redial state, and then shows the server's message as a toast.
 */
package com.norverio.xiangkes.call;

import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class CallPresenterImpl extends CallPresenter {

    @Override
    public void callResource(String id) {
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.DIAL_TO_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("resUid", id)
                .build();

        XKNetwork.getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        getView().onCallSuccess();

                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().onCallFail();
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }
}
