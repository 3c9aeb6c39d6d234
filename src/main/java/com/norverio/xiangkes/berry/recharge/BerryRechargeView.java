/*
 * View contract for the recharge screen: loading and LCE display, the combined
 * balance-and-packages result, and delivery of a created order id.
 */
package com.norverio.xiangkes.berry.recharge;

import com.norverio.xiangkes.base.bean.BerryRecharge;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

import java.util.List;

public interface BerryRechargeView extends BaseLoadingView, BaseLceView<List<BerryRecharge>> {
    void showBerryRechargeDetail(int currentBerry, List<BerryRecharge> berryRechargeList);

    void onOrderIdGet(String orderId);
}
