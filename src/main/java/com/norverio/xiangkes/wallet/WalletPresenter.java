/*
 * Abstract presenter for the wallet screen, tied to WalletView, with getWalletDetail as its single
 * operation.
 */
package com.norverio.xiangkes.wallet;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class WalletPresenter extends MvpBasePresenter<WalletView> {
    @Override
    public Class getViewInterfaceClass() {
        return WalletView.class;
    }

    public abstract void getWalletDetail(boolean isRefresh);
}
