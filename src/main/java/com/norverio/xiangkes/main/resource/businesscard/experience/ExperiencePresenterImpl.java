/*
 * Loads a user's profile for the experience screen with one POST request and reports the outcome
 * to the attached view.
 */
package com.norverio.xiangkes.main.resource.businesscard.experience;

import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class ExperiencePresenterImpl extends ExperiencePresenter {
    @Override
    public void getUserExperience(String userId) {
        // The loading state is shown before sending, so it stays on screen until one of the two
        // callbacks replaces it.
        getView().showLoadingView();

        // The request posts the id under body key "userid" to the profile URL, with the
        // need-user-data flag set.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(
                XKUrl.GET_USER_PROFILE).setXkNetworkMethod(
                XKNetworkMethod.POST).setNeedUserData(true).addBody("userid", userId).build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<UserDetail>() {
            @Override
            public void onSuccess(XKResponse xkResponse, UserDetail entity) {
                getView().showData(entity);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failure shows the error view, whose retry in ExperienceActivity calls this
                // method again, and then a toast with the response message.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
