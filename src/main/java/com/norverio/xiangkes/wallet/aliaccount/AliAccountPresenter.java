/*
 * Declares the presenter contract for the account screen: one update and two reads, local and
 * remote, with the view type reported as AliAccountView.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class AliAccountPresenter extends MvpBasePresenter<AliAccountView> {
    @Override
    public Class getViewInterfaceClass() {
        return AliAccountView.class;
    }

    public abstract void updateAliAccountInfo(String aliAccount, String aliName);

    public abstract void getAliAccountInfo();

    public abstract void getLocalAccountInfo();
}
