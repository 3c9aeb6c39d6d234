/*
 * View contract for the company resource screen, combining the shared loading, load-more and
 * content-state view interfaces for a list of Resource.
 */
package com.norverio.xiangkes.main.resource.category.companyresource;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

import java.util.List;

public interface CompanyResourceView extends BaseLoadingView, BaseLoadMoreView, BaseLceView<List<Resource>> {
}
