/*
 * Checks a pay password pair, posts it to the server, and on success marks the user's wallet
 * record as having a password. The constructor loads the stored User and that user's WalletDetail
 * row, and builds an unsaved WalletDetail for the user when no row exists. setPayPassword runs its
 * checks first and stops at the first failure with a toast. So the network call runs only with two
 * matching six-character strings.
 */
package com.norverio.xiangkes.wallet.password.setpassword;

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
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

public class SetPasswordPresenterImpl extends SetPasswordPresenter {


    /**
     * Wallet row for the current user, shared between the constructor and the success callback; it
     * is changed in memory and broadcast, but not saved here.
     */
    private WalletDetail mWalletDetail;

    public SetPasswordPresenterImpl() {
        User user = new Select()
                .from(User.class)
                .querySingle();

        mWalletDetail = new Select()
                .from(WalletDetail.class)
                .where(Condition.column("userId").eq(user.getServerId()))
                .querySingle();

        // With no stored row, a fresh one keyed by the same server id is built so the success
        // event still names the right user.
        if(mWalletDetail == null) {
            mWalletDetail = new WalletDetail();
            mWalletDetail.setUserId(user.getServerId());
        }
    }

    @Override
    public void setPayPassword(String password, String repeatPassword) {
        if (password.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        if (repeatPassword.length() != 6) {
            getView().showToast(R.string.toast_error_pay_password_length_error);
            return;
        }

        // Both lengths already equal 6 at this point, so only the content can differ: 123456 and
        // 123465 reach this toast.
        if (!password.equals(repeatPassword)) {
            getView().showToast(R.string.toast_error_pay_password_no_match);
            return;
        }

        // Each callback below dismisses this dialog before doing anything else.
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_USER_PAY_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST).setNeedUserData(true)
                .addBody("password", StringUtils.getMD5String(password)).build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();

                mWalletDetail.setExistPassword(true);


                EventBusManager.getEventBus().post(new UpdateWalletDetailEvent(mWalletDetail));
                getView().onSetSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
