/*
 * Requests a verify code for a phone and resets the pay password with that code. The constructor
 * loads the signed-in user's WalletDetail, or builds one for that user, and keeps it. After a
 * successful reset, that object is marked as having a password and posted in an
 * UpdateWalletDetailEvent for other screens. A code request starts the view's countdown at once
 * and stops it on failure; a reset request shows a loading dialog while it runs.
 */
package com.norverio.xiangkes.wallet.password.resetpassword;

import android.text.TextUtils;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.WalletDetail;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateWalletDetailEvent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.Utils;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * 重置支付密码: a verify code sent to the signed-in user's phone stands in for the forgotten
 * pay password.
 */
public class ResetPayPasswordPresenterImpl extends ResetPayPasswordPresenter {


    /**
     * Wallet state of the signed-in user, held from construction until a reset succeeds; only its
     * existPassword flag is changed here.
     */
    private WalletDetail mWalletDetail;

    public ResetPayPasswordPresenterImpl() {
        User user = new Select()
                .from(User.class)
                .querySingle();

        // Looks up the wallet row by the server id of the single stored User.
        mWalletDetail = new Select()
                .from(WalletDetail.class)
                .where(Condition.column("userId").eq(user.getServerId()))
                .querySingle();

        // With no stored row, a new WalletDetail for that user is built so the success path still
        // has one to mark and post; it is not saved here.
        if(mWalletDetail == null) {
            mWalletDetail = new WalletDetail();
            mWalletDetail.setUserId(user.getServerId());
        }
    }

    @Override
    public void getValidateCode(String phone) {
        // Empty and malformed phones get different toasts: "" gives the empty toast, and a value
        // Utils.isPhoneNumber rejects gives the length toast.
        if (TextUtils.isEmpty(phone))
            getView().showToast(R.string.toast_error_phone_cannot_be_empty);
        else if (!Utils.isPhoneNumber(phone))
            getView().showToast(R.string.toast_error_phone_length_error);
        else {
            // The countdown starts before the request is sent, so the label is counting for the
            // whole request; onError resets it.
            getView().showCountDown();

            // checkMobileExist 1: the code is only sent to a registered phone
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.REQUEST_VERIFY_CODE_URL)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .addBody("loginid", phone)
                    .addBody("checkMobileExist", 1)
                    .setNeedUserData(false)
                    .build();
            // onSuccess does nothing; the countdown already running is the only sign that the code
            // went out.
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().showToast(xkResponse.getMessage());
                    // Reset after the message, so the label leaves its countdown once the request
                    // has failed.
                    getView().resetCountDown();
                }
            });
        }
    }

    @Override
    public void resetPayPassword(String phone, String validateCode, String password, String repeatPassword) {
        if (TextUtils.isEmpty(phone)) {
            getView().showToast(R.string.toast_error_phone_cannot_be_empty);
            return;
        }

        if (TextUtils.isEmpty(validateCode)) {
            getView().showToast(R.string.toast_error_validate_code_cannot_be_empty);
            return;
        }

        // No old password is asked for; the code sent as serialcode takes its place. Both new
        // entries must be exactly 6 characters, so "1234567" fails here.
        if (password.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        if (repeatPassword.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        if (!password.equals(repeatPassword)) {
            getView().showToast(R.string.toast_error_pay_password_no_match);
            return;
        }

        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.RESET_USER_PAY_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST).setNeedUserData(true)
                .addBody("mobile", phone)
                .addBody("serialcode", validateCode)
                .addBody("newpassword", StringUtils.getMD5String(password)).build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();

                // Only the in-memory object is changed; it is posted, not saved, and subscribers
                // to UpdateWalletDetailEvent receive it.
                mWalletDetail.setExistPassword(true);


                EventBusManager.getEventBus().post(new UpdateWalletDetailEvent(mWalletDetail));
                // The event is posted before the view closes this screen.
                getView().onResetSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
