/*
 * Joins the loading, load-more and Lce view contracts for a DetailPay list; the activity
 * implements it and the presenter drives it.
 */
package com.norverio.xiangkes.wallet.detail;

import com.norverio.xiangkes.base.bean.DetailPay;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

import java.util.List;

public interface DetailPayView extends BaseLoadingView, BaseLoadMoreView, BaseLceView<List<DetailPay>> {
}
