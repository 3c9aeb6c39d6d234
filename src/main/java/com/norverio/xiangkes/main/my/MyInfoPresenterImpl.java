/*
 * Loads the user's profile first from the local database and then from the server. getLocalMyInfo
 * reads the single stored User into mUser and shows it. getServerMyInfo sends mUser's server id to
 * request fresh data, saves the first returned user with the id and phone copied over, and shows
 * it. getLocalMyInfo must therefore run before getServerMyInfo.
 */
package com.norverio.xiangkes.main.my;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class MyInfoPresenterImpl extends MyInfoPresenter {


    /**
     * Set by getLocalMyInfo and read by getServerMyInfo and its success callback.
     */
    private User mUser;

    @Override
    public void getLocalMyInfo() {
        getView().showLoadingView();
        // querySingle returns the first stored User row, so only one local user is expected.
        mUser = new Select().from(User.class).querySingle();
        getView().showData(mUser);
    }

    @Override
    public void getServerMyInfo(boolean isPullToRefresh) {
        // Only a pull-to-refresh shows the refreshing indicator, but dismissRefreshing is called
        // on both success and error.
        if (isPullToRefresh) {
            getView().showRefreshing();
        }
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_MY_INFORMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", mUser.getServerId())
                .setExpectKey("rows")
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<User>>() {
            @Override
            public void onSuccess(XKResponse volleyResponse, List<User> users) {

                getView().dismissRefreshing();

                // The body is read from the "rows" key and only its first User is kept. Server id
                // and phone are copied from the local record before saving.
                User user = users.get(0);
                user.setServerId(mUser.getServerId());
                user.setPhone(mUser.getPhone());
                user.save();
                getView().showData(user);
            }

            @Override
            public void onError(XKResponse volleyResponse) {
                // On error the server's message is shown and the locally shown data stays as it
                // was.
                getView().showToast(volleyResponse.getMessage());
                getView().dismissRefreshing();
            }
        });
    }
}
