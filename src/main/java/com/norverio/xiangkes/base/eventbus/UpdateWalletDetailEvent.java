/*
 * Event carrying one WalletDetail entry, set in the constructor and exposed through a getter with
 * no setter.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.base.bean.WalletDetail;

/**
 * 钱包流水的更新事件*/
public class UpdateWalletDetailEvent {

    private WalletDetail walletDetail;

    public UpdateWalletDetailEvent(WalletDetail walletDetail) {
        this.walletDetail = walletDetail;
    }

    public WalletDetail getWalletDetail() {
        return walletDetail;
    }
}
