/*
 * Contract between the ask list screen and its presenter: loading, pull-refresh and load-more
 * states plus list content, with hooks to open the create screen, show an error dialog, and show
 * requirements alongside banner ads.
 */
package com.norverio.xiangkes.main.ask.askbase;

import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;
import com.norverio.xiangkes.base.ui.ad.AdItem;

import java.util.List;

public interface AskBaseView extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView, BaseLceView<List<Requirement>> {

    void startCreateActivity();

    void showErrorDialog(String s);

    void showRequirementWithBannerAd(List<Requirement> data,List<AdItem> adItemList);

}
