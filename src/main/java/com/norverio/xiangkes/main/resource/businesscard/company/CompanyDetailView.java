/*
 * Combines BaseLoadingView, BaseLoadMoreView and BaseLceView for CompanyDetail into the single
 * view type the company detail presenter drives.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import com.norverio.xiangkes.base.bean.CompanyDetail;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface CompanyDetailView extends BaseLoadingView, BaseLoadMoreView, BaseLceView<CompanyDetail> {
}
