/*
 * Joins the loading, refreshing, load-more and content/error view contracts into one view whose
 * content is a list of Requirement.
 */
package com.norverio.xiangkes.main.my.myask;

import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface MyAskBaseView extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView, BaseLceView<List<Requirement>> {
}
