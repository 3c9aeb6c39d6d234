/*
 * Binds the fans screen's pull-refresh layout and its load-more list onto UserFansListActivity,
 * after the base LCE binder has bound its own fields. unbind likewise clears the base fields
 * first, then these two. The refresh layout is found under the lce_content id. Both ids must exist
 * in the layout, or binding fails with an error naming the field.
 */
package com.norverio.xiangkes.follow.fanslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class UserFansListActivity$$ViewBinder<T extends UserFansListActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayoutFans'");
    target.mPullRefreshLayoutFans = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayoutFans'");
    view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mRecyclerViewFansList'");
    target.mRecyclerViewFansList = finder.castView(view, R.id.recycler_view_loading_more, "field 'mRecyclerViewFansList'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mPullRefreshLayoutFans = null;
    target.mRecyclerViewFansList = null;
  }
}
