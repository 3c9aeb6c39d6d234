/*
 * The contract that WalletPresenterImpl drives on the wallet screen: a loading view, a refresh
 * spinner, and content and error states that carry a WalletDetail.
 */
package com.norverio.xiangkes.wallet;

import com.norverio.xiangkes.base.bean.WalletDetail;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

public interface WalletView extends BaseLoadingView, BaseRefreshingView, BaseLceView<WalletDetail> {
}
