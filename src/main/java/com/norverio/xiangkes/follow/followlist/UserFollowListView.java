/*
 * Joins four base view contracts into the one type that the follow-list presenter drives and
 * UserFollowListActivity implements, with lists of FollowPerson as the shown content.
 */
package com.norverio.xiangkes.follow.followlist;

import com.norverio.xiangkes.base.bean.FollowPerson;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface UserFollowListView extends BaseLceView<List<FollowPerson>>, BaseLoadingView, BaseRefreshingView, BaseLoadMoreView {
}
