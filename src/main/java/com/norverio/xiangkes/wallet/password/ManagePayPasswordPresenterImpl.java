/*
 * Checks the old, new and repeated pay passwords on the device, then posts MD5 hashes of the old
 * and new ones. A loading dialog covers the request, and the view gets either onChangeSuccess or
 * the server's message.
 */
package com.norverio.xiangkes.wallet.password;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;

/**
 * 修改支付密码: the old pay password is checked by the server, the new one replaces it.
 */
public class ManagePayPasswordPresenterImpl extends ManagePayPasswordPresenter {

    @Override
    public void changePayPassword(String oldPassword, String newPassword, String repeatPassword) {
        // All three entries must be exactly 6 characters; for example "12345" stops here with the
        // length toast, and no request is sent.
        if (oldPassword.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        if (newPassword.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        if (repeatPassword.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        // Checked only after all lengths pass, so two 6-character entries that differ get the
        // no-match toast instead.
        if (!newPassword.equals(repeatPassword)) {
            getView().showToast(R.string.toast_error_pay_password_no_match);
            return;
        }

        getView().showLoadingDialog();

        // Only the hashes go into the body, never the typed text; the request is sent with the
        // signed-in user's data.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.CHANGE_USER_PAY_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST).setNeedUserData(true)
                .addBody("oldpassword", StringUtils.getMD5String(oldPassword))
                .addBody("newpassword", StringUtils.getMD5String(newPassword)).build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                // Both callbacks dismiss the dialog before anything else, so it never stays up
                // after the request ends.
                getView().dismissLoadingDialog();
                getView().onChangeSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
