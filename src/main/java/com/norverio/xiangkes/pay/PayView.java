/*
 * Callbacks the pay presenter uses to show the balance check, the password check and loading, and
 * to report payment success.
 */
package com.norverio.xiangkes.pay;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface PayView extends BaseLoadingView {
    void showBalanceLoading();

    void showBalanceLoadingError();

    void showBalanceLoadedEnough(float balance);

    void showBalanceLoadedNoEnough(float balance);

    void showPayPasswordView();

    void onPaySuccess();

    void onPasswordNoSet();
}
