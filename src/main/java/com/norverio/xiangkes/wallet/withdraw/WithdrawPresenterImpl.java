/*
 * Loads the current user's wallet and withdrawal account from the local database once, at
 * construction, and serves the withdrawal screen from them. canWithdraw checks an amount string
 * against the cached balance and a fixed minimum, and reports the first problem as a toast.
 * withDraw posts the password and amount. On success it subtracts the amount from the cached
 * balance, saves it, and broadcasts the new balance.
 */
package com.norverio.xiangkes.wallet.withdraw;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.AliAccount;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.WalletDetail;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateBalanceEvent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.StringUtils;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

public class WithdrawPresenterImpl extends WithdrawPresenter {

    /**
     * Smallest amount accepted, in the same units as the balance: 49.99 is rejected and 50 passes.
     */
    private static final int MIN_WITHDRAW_MONEY = 50;

    private WalletDetail mWalletDetail;
    private AliAccount mAliAccount;


    public WithdrawPresenterImpl() {
        User user = new Select()
                .from(User.class)
                .querySingle();

        mWalletDetail = new Select()
                .from(WalletDetail.class)
                .where(Condition.column("userId").eq(user.getServerId()))
                .querySingle();


        mAliAccount = new Select()
                .from(AliAccount.class)
                .where(Condition.column("userId").eq(user.getServerId()))
                .querySingle();

    }

    @Override
    public void getLocalInfo() {
        // The hint format receives the raw balance number; the resource string decides how it is
        // printed.
        getView().showDetail(mAliAccount.getAliWithdrawAccount(),
                String.format(ContextUtils.getContextUtils().getResString(R.string.edit_text_hint_current_balance),mWalletDetail.getBalance()));
    }

    @Override
    public boolean canWithdraw(String money) {

        boolean canWithdraw = true;
        // Checks run in this order: empty, parse, above balance, below minimum; only the first
        // failure shows a toast.
        if (TextUtils.isEmpty(money)) {
            getView().showToast(R.string.toast_error_withdraw_money_empty);
            canWithdraw = false;
        } else {
            try {
                double m = Double.parseDouble(money);
                // With a balance of 30, an entry of 40 hits this branch and the minimum check
                // never runs; an amount at or under the balance but below 50 gets the other toast.
                if (m > mWalletDetail.getBalance()) {
                    getView().showToast(R.string.toast_error_withdraw_too_much_money);
                    canWithdraw = false;
                } else if (m < MIN_WITHDRAW_MONEY) {
                    getView().showToast(R.string.toast_error_withdraw_too_little_money);
                    canWithdraw = false;
                }

            } catch (Exception e) {
                getView().showToast(R.string.toast_input_error);
                canWithdraw = false;
            }
        }

        return canWithdraw;
    }


    @Override
    public void withDraw(String password, final String money) {
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.WITHDRAW_BALANCE_TO_ALIPAY)
                .setXkNetworkMethod(XKNetworkMethod.POST).setNeedUserData(true)
                .addBody("password", StringUtils.getMD5String(password)).addBody("total", money).build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                try {
                    // If parsing throws here, the trace is printed and neither the balance update
                    // nor showSuccess happens, even though the request already succeeded.
                    double m = Double.parseDouble(money);
                    // A balance of 120 minus 50 leaves 70, which is saved locally and then carried
                    // in the event.
                    mWalletDetail.setBalance(mWalletDetail.getBalance() - m);
                    mWalletDetail.save();
                    EventBusManager.getEventBus().post(new UpdateBalanceEvent(mWalletDetail.getBalance()));
                    getView().showSuccess();
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
