/*
 * Screen callbacks for withdrawal: filling in the account and balance hint, and reacting to a
 * completed withdrawal.
 */
package com.norverio.xiangkes.wallet.withdraw;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface WithdrawView extends BaseLoadingView {

    void showSuccess();

    void showDetail(String account, String moneyHint);
}
