/*
 * Combines the data, loading, pull-refresh and load-more callbacks a presenter drives into one
 * view type for a FollowPerson list, which UserFansListActivity implements.
 */
package com.norverio.xiangkes.follow.fanslist;

import com.norverio.xiangkes.base.bean.FollowPerson;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface UserFansListView extends BaseLceView<List<FollowPerson>>,BaseLoadingView,BaseRefreshingView,BaseLoadMoreView{

}
