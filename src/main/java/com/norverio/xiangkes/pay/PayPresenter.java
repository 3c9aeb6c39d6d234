/*
 * Defines what a payment presenter must provide to a PayView: checking for a pay password, paying
 * from balance with a password or through a third party, loading the balance for an amount, and
 * registering on the event bus.
 */
package com.norverio.xiangkes.pay;

import android.app.Activity;

import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class PayPresenter extends MvpBasePresenter<PayView> {

    /**
     * Kept for subclasses, which receive it through the constructor.
     */
    protected Activity mActivity;

    public PayPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Class getViewInterfaceClass() {
        return PayView.class;
    }

    public abstract void balancePay(float money, String password, String dataId, PaymentData.PayMethod payType, PaymentData.PayBusiness payBusiness);

    public abstract void thirdPartyPay(float money, String dataId, PaymentData.PayMethod payMethod, PaymentData.PayBusiness payBusiness);

    public abstract void checkPasswordExist();

    public abstract void registerEventBus();

    public abstract void unregisterEventBus();

    public abstract void getBalance(float money);
}
