/*
 * Contract the berry presenter drives: it joins the loading, content/error, refreshing and
 * load-more view behaviours with two showData variants, one for the balance alone and one for
 * balance plus log list, and a hook for failure effects.
 */
package com.norverio.xiangkes.berry;

import com.norverio.xiangkes.base.bean.BerryLog;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface BerryView extends BaseLoadingView, BaseLceView<List<BerryLog>>, BaseRefreshingView, BaseLoadMoreView {
    /**
     * 显示余额信息
     *
     * @param berryCount
     */
    void showData(String berryCount);

    /**
     * 显示余额+log信息
     * @param berryLogList
     * @param berryCount
     */
    void showData(List<BerryLog> berryLogList, String berryCount);

    /**
     * 请求失败后页面出现的影响效果
     */
    void onRequestFailure();
}
