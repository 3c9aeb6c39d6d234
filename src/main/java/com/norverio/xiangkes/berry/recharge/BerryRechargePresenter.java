/*
 * Abstract presenter for the recharge screen: one call loads the packages, one requests an order
 * id for a chosen package id, and getViewInterfaceClass reports BerryRechargeView as its view
 * type.
 */
package com.norverio.xiangkes.berry.recharge;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class BerryRechargePresenter extends MvpBasePresenter<BerryRechargeView> {
    public abstract void getBerryRecharge();

    public abstract void getBerryRechargeOrderId(String id);

    @Override
    public Class getViewInterfaceClass() {
        return BerryRechargeView.class;
    }
}
