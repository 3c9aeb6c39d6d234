/*
 * Runs the register screen's two network calls and turns their results into RegisterView updates.
 * register adds the app name, UUID and OS type to the entity, shows the loading dialog and posts
 * the entity as "userData". When the reply holds a User, it resets the logout state and old user
 * data, sets the FileHelper user id, saves the token and the user, and then calls
 * onRegisterComplete. getValidateCode checks the phone, starts the view's count-down before
 * sending, and resets the count-down if the request fails.
 */
package com.norverio.xiangkes.account.register;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.RegisterEntity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.LogoutUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.Utils;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;

public class RegisterPresenterImpl extends RegisterPresenter {

    @Override
    public void register(RegisterEntity registerEntity, boolean needInviteCode) {
        registerEntity.setAppname(ContextUtils.getContextUtils().getAppName());
        registerEntity.setUuid(ContextUtils.getContextUtils().getAppUUID());
        registerEntity.setOstype(1);
        // Both callbacks dismiss this dialog first, so it closes whether the request succeeds or
        // fails.
        getView().showLoadingDialog();
        String url = XKUrl.REGISTER_URL;
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(url)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("userData", registerEntity)
                .setNeedUserData(false)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<User>() {
            @Override
            public void onSuccess(XKResponse xkResponse, User entity) {
                getView().dismissLoadingDialog();
                // A successful reply without a User is reported as a network error, and nothing is
                // saved.
                if (entity != null) {
                    // Old user data is cleared here, before the new token and user record are
                    // stored, so this order must be kept.
                    saveLoginStatus();
                    initFileHelper(entity);
                    SharedPreferencesManager.getInstance().saveToken(entity.getKey());
                    entity.save();
                    getView().onRegisterComplete();
                } else {
                    getView().showToast(R.string.toast_error_network_error);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }


    @Override
    public void getValidateCode(String phone) {
        // These checks repeat the activity's checks because a tap on the count-down reaches this
        // method without going through register.
        if (TextUtils.isEmpty(phone)) {
            getView().showToast(R.string.toast_error_phone_cannot_be_empty);
        } else if (!Utils.isPhoneNumber(phone)) {
            getView().showToast(R.string.toast_error_phone_length_error);
        } else {
            // The count-down starts before any reply arrives; only a failure resets it.
            getView().showCountDown();
            String url = XKUrl.REQUEST_VERIFY_CODE_URL;
            XKLog.error(url);
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(url)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .addBody("loginid", phone)
                    .addBody("checkMobileExist", 0)
                    .setNeedUserData(false)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    // Success only logs, and the count-down keeps running.
                    XKLog.error("获取验证码成功");
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().showToast(xkResponse.getMessage());
                    getView().resetCountDown();
                }
            });
        }

    }

    private void saveLoginStatus() {
        // 已经登录成功
        LogoutUtils.setLogoutStatus(false);
        // 清除掉上次残余的用户数据
        LogoutUtils.clearUserData();
    }

    /**
     * Gives FileHelper the server-side id of the new user.
     */
    private void initFileHelper(User user) {
        FileHelper.getInstance().setUserId(user.getServerId());
    }

}
