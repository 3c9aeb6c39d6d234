/*
 * Sends the reset-password screen's two requests and reports the outcome to the view. One asks for
 * a verification code for a phone number, and the other sends the reset with that code and a new
 * password. Unlike the change-phone request, neither request is flagged to carry user data.
 */
package com.norverio.xiangkes.account.manage.resetpassword;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.Utils;

public class ResetPasswordPresenterImpl extends ResetPasswordPresenter {

    @Override
    public void resetPassword(String phone, String validateCode, String newPassword) {
        // Both listener branches dismiss this dialog, whichever way the request ends.
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.RESET_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("mobile", phone)
                .addBody("newpassword", StringUtils.getMD5String(newPassword))
                .addBody("serialcode", validateCode)
                .setNeedUserData(false)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().onResetComplete();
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
        // These are the same checks as the activity's submit path, so an empty or malformed number
        // only gets a toast and no timer starts.
        if (TextUtils.isEmpty(phone))
            getView().showToast(R.string.toast_error_phone_cannot_be_empty);
        else if (!Utils.isPhoneNumber(phone))
            getView().showToast(R.string.toast_error_phone_length_error);
        else {
            getView().showCountDown();

            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.REQUEST_VERIFY_CODE_URL)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .addBody("loginid", phone)
                    .addBody("checkMobileExist", 1)
                    .setNeedUserData(false)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().showToast(xkResponse.getMessage());
                    // After the server message is shown, the timer is reset so the user can ask
                    // for a code again. Success leaves the running count-down alone.
                    getView().resetCountDown();
                }
            });
        }
    }
}
