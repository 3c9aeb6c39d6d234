/*
 * Presenter contract for the withdrawal screen: loading local wallet data, checking an amount, and
 * submitting a withdrawal with a pay password.
 */
package com.norverio.xiangkes.wallet.withdraw;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class WithdrawPresenter extends MvpBasePresenter<WithdrawView> {
    @Override
    public Class getViewInterfaceClass() {
        return WithdrawView.class;
    }


    public abstract void getLocalInfo();

    public abstract void withDraw(String password, String money);

    public abstract boolean canWithdraw(String money);

}
