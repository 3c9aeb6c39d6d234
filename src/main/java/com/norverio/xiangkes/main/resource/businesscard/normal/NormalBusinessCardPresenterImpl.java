/*
 * Loads a user's profile for the business card screen and lets the viewer follow or unfollow that
 * user, reporting progress and results to the attached view. Each method builds a POST request
 * that carries user data and sends it through the shared XKNetwork instance, and the results
 * arrive in listener callbacks. The follow and unfollow callbacks flip and redraw the profile
 * stored by the load, so those calls expect a successful load first.
 */
package com.norverio.xiangkes.main.resource.businesscard.normal;

import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class NormalBusinessCardPresenterImpl extends NormalBusinessCardPresenter {

    /**
     * Last profile received from the server. It is set only when a profile load succeeds, and the
     * follow callbacks change it in place.
     */
    private UserDetail mUserDetail;


    @Override
    public void getNormalBusinessCard(String userId) {
        // Uses the full-screen loading state rather than the loading dialog that the follow
        // actions use.
        getView().showLoadingView();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USER_PROFILE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userid", userId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<UserDetail>() {
            @Override
            public void onSuccess(XKResponse xkResponse, UserDetail entity) {
                // Kept so that later follow toggles can update and redisplay the same object
                // without fetching it again.
                mUserDetail = entity;
                getView().showData(entity);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // The error view and the server's message as a toast are shown together.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }


    @Override
    public void followUser(String userId, String followUserId) {
        getView().showLoadingDialog();
        // userUid is the acting user and dataUid is the user being followed; removeFollowUser
        // sends the same pair.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.FOLLOW_USER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", userId)
                .addBody("dataUid", followUserId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                // Flips the stored flag instead of setting it to true. For example, false becomes
                // true here, and a later successful removeFollowUser turns it back to false.
                mUserDetail.setIsFollow(!mUserDetail.getIsFollow());
                getView().showData(mUserDetail);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // The dialog is dismissed on both outcomes, and on failure the stored follow flag
                // is left unchanged.
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void removeFollowUser(String userId, String followUserId) {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.REMOVE_FOLLOW_USER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", userId)
                .addBody("dataUid", followUserId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                // The same flip as in followUser, so a successful unfollow of a followed profile
                // sets the flag back to false before redrawing.
                mUserDetail.setIsFollow(!mUserDetail.getIsFollow());
                getView().showData(mUserDetail);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }


}
