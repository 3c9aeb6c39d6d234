/*
 * Loads the user's profile, posts edits, then refreshes the locally stored user, driving the view
 * through each step. The constructor reads the single stored User row, whose server id identifies
 * the profile request. An update takes three steps: updateUserBasicInfo posts the profile; on
 * success getServerMyInfo fetches the user list under "rows", saves the first entry with the old
 * server id and phone, and rereads it; finally the view's success callback runs. The loading
 * dialog opened by updateUserBasicInfo is dismissed on either error and on final success.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.base.bean.EditUserPostBean;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.XKLog;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class EditMyInfoPresenterImpl extends EditMyInfoPresenter {

    /**
     * Cached local user. getUserInfo and getServerMyInfo dereference it, so a stored user row must
     * exist before this presenter is created.
     */
    private User mUser;

    public EditMyInfoPresenterImpl() {
        // DBFlow's querySingle returns the first matching row, or null when the table is empty.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getUserInfo() {
        // Uses the full-screen loading state; success replaces it with data, failure with the
        // error view plus the server message.
        getView().showLoadingView();
        XKRequest userInfoRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_PROFILE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", mUser.getServerId())
                .build();
        //sendRequest
        XKNetwork.getInstance().sendRequest(userInfoRequest, new XKResponseListener<UserDetail>() {
            @Override
            public void onSuccess(XKResponse xkResponse, UserDetail userInfo) {
                getView().showData(userInfo);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });

    }

    @Override
    public void updateUserBasicInfo(EditUserPostBean postBean) {
        getView().showLoadingDialog();
        XKRequest updateUserInfoRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.UPDATE_USER_BASIC_INFO)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("profile", postBean)
                .build();
        //sendRequest
        XKNetwork.getInstance().sendRequest(updateUserInfoRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object object) {
                // Shows the server's toast only when one was sent. The loading dialog stays open
                // through the follow-up fetch.
                if (!TextUtils.isEmpty(xkResponse.getToast())) {
                    getView().showToast(xkResponse.getToast());
                }
                getServerMyInfo();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // Logs the whole response before closing the dialog and showing the message.
                XKLog.error(xkResponse.toString());
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });

    }

    /**
     * 更新用户信息之后再获取服务端的Myinfo用于更新数据库
     */
    public void getServerMyInfo() {
        // Carries no body beyond the user data set by setNeedUserData; the response list is read
        // from the "rows" key.
        final XKRequest myInfoRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_MY_INFORMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .build();
        XKNetwork.getInstance().sendRequest(myInfoRequest, new XKResponseListener<List<User>>() {
            @Override
            public void onSuccess(final XKResponse xkResponse, List<User> object) {
                getView().dismissLoadingDialog();
                // The first returned user is saved with the cached record's server id and phone,
                // so those two values carry over into the stored row.
                object.get(0).setServerId(mUser.getServerId());
                object.get(0).setPhone(mUser.getPhone());
                object.get(0).save();
                // Rereads the stored row so later requests from this presenter use the saved data.
                mUser = new Select().from(User.class).querySingle();
                // Called only after the save and reread, so the activity's event goes out once
                // local data is current.
                getView().onUpdateUserBaseInfoSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
