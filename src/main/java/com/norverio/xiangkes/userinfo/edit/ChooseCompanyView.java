/*
 * Declares the screen contract for choosing a company: loading, pull-to-refresh and load-more
 * states, plus showing the fetched list of CompanyInfo entries.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.CompanyInfo;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface ChooseCompanyView extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView,BaseLceView<List<CompanyInfo>> {
}
