/*
 * Combines the loading, refreshing and BaseLceView contracts, with User as the data type shown.
 */
package com.norverio.xiangkes.main.my;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

public interface MyInfoView extends BaseLoadingView, BaseRefreshingView, BaseLceView<User> {

}
