/*
 * Declares the two page-loading requests the pay-detail view can make, and reports DetailPayView
 * as the view interface type.
 */
package com.norverio.xiangkes.wallet.detail;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class DetailPayPresenter extends MvpBasePresenter<DetailPayView> {

    public abstract void getRecentDetailPay();
    public abstract void getMoreDetailPay();

    @Override public Class getViewInterfaceClass() {
        return DetailPayView.class;
    }
}
