/*
 * Sends the password change to the server and reports the outcome to the view. The loading dialog
 * opens before the request and is dismissed in both callbacks, so either outcome closes it.
 */
package com.norverio.xiangkes.account.manage.changepassword;

import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;

public class ChangePasswordPresenterImpl extends ChangePasswordPresenter {
    @Override
    public void changePassword(String oldPassword, String newPassword, String repeatNewPassword) {
        getView().showLoadingDialog();
        // The request is a POST to the change-password URL with user data attached. Both passwords
        // are sent as MD5 strings from StringUtils, and repeatNewPassword is never sent.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.CHANGE_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("newpassword", StringUtils.getMD5String(newPassword))
                .addBody("oldpassword", StringUtils.getMD5String(oldPassword))
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().onChangeSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                // On failure the server's message is shown as a toast and the screen stays open
                // for another try.
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
