/*
 * Loads the signed-in user's resource information from the server and sends two settings requests,
 * reporting loading, data and error states to the view. The user row is read once from the local
 * database when the presenter is built, and its server ID keys the fetch. A successful
 * disturb-status change calls getResourceInfo again, so the view redisplays server data rather
 * than patching itself locally. The certification request shows a loading dialog and closes it on
 * either outcome.
 */
package com.norverio.xiangkes.apply4res;

import com.norverio.xiangkes.base.bean.ResourceInfo;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.XKLog;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class Apply4ResPresenterImpl extends Apply4ResPresenter {

    /**
     * 当前登录的用户
     */
    private User mUser;

    public Apply4ResPresenterImpl() {

        // DBFlow's querySingle returns one stored User row; later requests reuse this instance, so
        // a login change after construction is not seen here.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getResourceInfo() {

        // The fetch uses the full-page loading state, while the two setting requests below use a
        // dialog.
        getView().showLoadingView();

        // The user's server ID goes in the body as resUid; the listener below is typed as a list
        // of ResourceInfo.
        XKRequest xkRequest = new XKRequest
                .XKRequestBuilder()
                .setUrl(XKUrl.SET_RESOURCE_INFOMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("resUid", mUser.getServerId())
                .setExpectKey("rows")
                .setNeedUserData(true)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<ResourceInfo>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceInfo> entity) {

                // Only the first element of the returned list is passed to the view.
                getView().showData(entity.get(0));
            }

            @Override
            public void onError(XKResponse xkResponse) {

                // On failure the view switches to its error state and the server message is
                // toasted.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void setResourceDisturbStatus(int settingsType, int mIsAccept, int startHour,int endHour) {

        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest
                .XKRequestBuilder()
                .setUrl(XKUrl.SET_RESOURCE_DISTURB_STATUS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("settingsType", settingsType)
                .addBody("accept",mIsAccept)
                .addBody("start",startHour)
                .addBody("end",endHour)
                .setNeedUserData(true)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

                // Success re-runs the fetch so the screen shows the settings just saved.
                getResourceInfo();
            }

            @Override
            public void onError(XKResponse xkResponse) {

                // The whole response is logged before the dialog closes and its message is
                // toasted.
                XKLog.error(xkResponse.toString());
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void request4VerifyCertificate() {

        getView().showLoadingDialog();

        // The body carries a fixed certified value of 1 and no other field.
        XKRequest xkRequest = new XKRequest
                .XKRequestBuilder()
                .setUrl(XKUrl.APPLY_ADD_V)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("certified",1)
                .setNeedUserData(true)
                .build();

        XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

                getView().dismissLoadingDialog();
                getView().submitRequestSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {

                // Failure only closes the dialog, with no toast, unlike the other two requests.
                getView().dismissLoadingDialog();
            }
        });
    }
}
