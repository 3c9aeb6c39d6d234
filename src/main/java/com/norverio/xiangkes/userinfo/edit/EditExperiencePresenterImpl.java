/*
 * Sends experience add, modify and delete requests to the server and reports the outcome to the
 * attached view. Each operation shows the loading dialog, builds a POST request that sends mType
 * as "exptype", and sends it. Both callbacks dismiss the dialog. On success the matching view
 * method is called with the same experience object. On error the response message is shown as a
 * toast.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class EditExperiencePresenterImpl extends EditExperiencePresenter {

    public EditExperiencePresenterImpl(int type) {
        super(type);
    }

    @Override
    public void addExperience(final Experience experience) {
        getView().showLoadingDialog();

        // Mode 0 marks an add. The request names "id" as its expected key, and the success
        // callback receives a String entity.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_USER_EXPERIENCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("id")
                .setNeedUserData(true)
                .addBody("exptype", mType)
                .addBody("mode", 0)
                .addBody("expdata", experience)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                getView().dismissLoadingDialog();
                // The id returned by the server is stored on the entry before the view sees it, so
                // later modify and delete calls, and id matching in the lists, can find this
                // entry.
                experience.setId(entity);
                getView().onAddSuccess(experience);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void modifyExperience(final Experience experience) {
        getView().showLoadingDialog();

        // Uses the same endpoint as add, but with mode 1 and no expected key. The callback's
        // entity type is Object because nothing is read from it.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_USER_EXPERIENCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("exptype", mType)
                .addBody("mode", 1)
                .addBody("expdata", experience)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().onModifySuccess(experience);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void deleteExperience(final Experience experience) {
        getView().showLoadingDialog();

        // Deletion uses a separate endpoint and sends only the type and the entry's id, under
        // "expUid", without setNeedUserData.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.REMOVE_USER_EXPERIENCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("exptype", mType)
                .addBody("expUid", experience.getId())
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().onDeleteSuccess(experience);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
