/*
 * Combines the BaseRefreshingView, BaseLoadingView and BaseLceView contracts for ResourceHome into
 * the one view interface that ResourcePresenter drives.
 */
package com.norverio.xiangkes.main.resource;

import com.norverio.xiangkes.base.bean.ResourceHome;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

public interface ResourceView extends BaseRefreshingView, BaseLoadingView, BaseLceView<ResourceHome>{
}
