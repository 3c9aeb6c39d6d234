/*
 * Sends POST requests about one requirement through the shared XKNetwork instance and reports
 * results to the attached view. The three requests either update the requirement's fields, set
 * whether it is closed, or complete its creation with a berry amount. Each request is built with
 * the same builder pattern, keyed by the requirement id under "reqUid". The calls differ mainly in
 * how much of each outcome reaches the view, from nothing at all up to a loading dialog plus
 * success and error callbacks.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import com.norverio.xiangkes.base.bean.RequirementData;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class AskSetMoneyPresenterImpl extends AskSetMoneyPresenter {

    /**
     * Posts every field of the requirement data plus the copy2Show flag, turning budget, anony and
     * copy2Show into text by concatenating with an empty string; success does nothing, and only
     * failure reaches the view as a toast of the response message.
     */
    @Override
    public void updateRequirement(RequirementData requirementData, boolean copy2Show, String requirementId) {
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.UPDATE_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("reqUid", requirementId + "")
                .addBody("title", requirementData.getTitle())
                .addBody("content", requirementData.getContent())
                .addBody("budget", requirementData.getBudget() + "")
                .addBody("enddate", requirementData.getEnddate())
                .addBody("anony", requirementData.isAnony() + "")
                .addBody("copy2Show", copy2Show + "")
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    /**
     * Posts the closed flag for the requirement; both callbacks are empty, so the view gets no
     * feedback whether the request succeeds or fails.
     */
    @Override
    public void setRequirementstatus(String requirementId, boolean isClosed) {
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_REQUIREMENTSTAUS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("reqUid", requirementId + "")
                .addBody("closed", isClosed + "")
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

            }

            @Override
            public void onError(XKResponse xkResponse) {

            }
        });
    }

    /**
     * Shows the loading dialog before sending, and each callback dismisses it first, so the dialog
     * closes however the request ends; on success the response's toast text is handed to
     * onCompleteCreateSuccess.
     */
    @Override
    public void completeCreateRequirement(String requirementId,int needGiveBeery) {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.COMPLETE_CREATE_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("reqUid", requirementId )
                .addBody("giveBerry", needGiveBeery)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().onCompleteCreateSuccess(xkResponse.getToast());
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
