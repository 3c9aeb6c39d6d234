/*
 * Drives the change-phone screen's two server calls: asking for a verification code for a phone
 * number, and sending the old number, password, new number and code to switch numbers. Each call
 * first updates the view with a loading dialog or a count-down. It then sends an XKRequest through
 * the shared XKNetwork instance and reacts in an anonymous listener. A successful change also
 * rewrites the phone on the locally stored User row, so the copy on the device matches the server.
 */
package com.norverio.xiangkes.account.manage.changephone;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Select;

public class ChangePhonePresenterImpl extends ChangePhonePresenter {

    @Override
    public void changePhone(String oldPhoneNumber, String password, final String newPhone, String validateCode) {
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.CHANGE_PHONE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("oldmobile", oldPhoneNumber)
                .addBody("password", StringUtils.getMD5String(password))
                .addBody("mobile", newPhone)
                .addBody("serialcode", validateCode)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();

                // The single stored User row is loaded, given the new number and saved back only
                // after the server accepts the change.
                User user = new Select().from(User.class).querySingle();
                user.setPhone(newPhone);
                user.save();
                getView().onChangeComplete();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getValidateCode(String phoneNumber) {
        // These checks run before showCountDown, so an empty or malformed number only gets a
        // toast, with no timer and no request.
        if (TextUtils.isEmpty(phoneNumber))
            getView().showToast(R.string.toast_error_phone_cannot_be_empty);
        else if (!Utils.isPhoneNumber(phoneNumber))
            getView().showToast(R.string.toast_error_phone_length_error);
        else {
            // The timer starts before the request goes out. onError below calls resetCountDown to
            // undo it, while success leaves it running.
            getView().showCountDown();

            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.REQUEST_VERIFY_CODE_URL)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .addBody("loginid", phoneNumber)
                    .addBody("checkMobileExist", 2)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {

                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().showToast(xkResponse.getMessage());
                    getView().resetCountDown();
                }
            });
        }
    }
}
