/*
 * Loads and saves one user's account and name, keeping a local database row and the server in
 * step. The constructor reads the stored User, and that user's server id keys every AliAccount row
 * this class reads or writes. getLocalAccountInfo reads the row synchronously, and
 * getAliAccountInfo fetches from the server, saves the result and hands it to the view.
 * updateAliAccountInfo validates both strings, posts them, and saves the same values locally only
 * after the server accepts.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.AliAccount;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

public class AliAccountPresenterImpl extends AliAccountPresenter {
    private User mUser;

    public AliAccountPresenterImpl() {
        // Assumes a User row exists, since every method below dereferences mUser for its server
        // id.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getLocalAccountInfo() {
        AliAccount aliAccount = new Select().from(AliAccount.class).where(Condition.column("userId").eq(mUser.getServerId())).querySingle();
        // With no stored row nothing is shown, and the remote fetch fills the fields later.
        if (aliAccount != null) {
            getView().onGetSuccess(aliAccount);
        }
    }

    @Override
    public void getAliAccountInfo() {
        getView().showLoadingDialog();
        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_ALI_PAY_INFO)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse response, Object entity) {
                getView().dismissLoadingDialog();
                // The values come from the alipayaccount and alipayname response keys and are
                // saved under the current user's server id, so a later getLocalAccountInfo finds
                // them.
                String account = response.getStringValue("alipayaccount");
                String name = response.getStringValue("alipayname");
                AliAccount aliAccount = new AliAccount();
                aliAccount.setUserId(mUser.getServerId());
                aliAccount.setAliWithdrawAccount(account);
                aliAccount.setAliWithdrawName(name);
                aliAccount.save();
                getView().onGetSuccess(aliAccount);
            }

            @Override
            public void onError(XKResponse response) {
                // A failure dismisses the dialog and shows the server message, leaving the local
                // row unchanged.
                getView().dismissLoadingDialog();
                getView().showToast(response.getMessage());
            }
        });
    }

    @Override
    public void updateAliAccountInfo(final String account, final String name) {
        // The account is checked before the name, so with both empty only the account toast
        // appears. TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(account)) {
            getView().showToast(R.string.toast_error_ali_account_empty);
        } else if (TextUtils.isEmpty(name)) {
            getView().showToast(R.string.toast_error_ali_name_empty);
        } else {
            getView().showLoadingDialog();
            XKRequest request = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.UPDATE_USER_ALI_PAY_INFO)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setNeedUserData(true)
                    .addBody("account", account)
                    .addBody("name", name)
                    .build();
            XKNetwork.getInstance().sendRequest(request, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse response, Object entity) {
                    getView().dismissLoadingDialog();
                    // The local row is built from the submitted arguments rather than the response
                    // and is written only on success, so a failed post keeps the cached values.
                    AliAccount aliAccount = new AliAccount();
                    aliAccount.setUserId(mUser.getServerId());
                    aliAccount.setAliWithdrawAccount(account);
                    aliAccount.setAliWithdrawName(name);
                    aliAccount.save();
                    getView().onUpdateSuccess();
                }

                @Override
                public void onError(XKResponse response) {
                    getView().dismissLoadingDialog();
                    getView().showToast(response.getMessage());
                }
            });
        }
    }
}
