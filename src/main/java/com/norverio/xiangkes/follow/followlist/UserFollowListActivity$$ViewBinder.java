/*
 * Binds UserFollowListActivity's two view fields by resource id after the parent binder's
 * bindings, and sets them back to null on unbind. findRequiredView fails, citing the quoted field
 * name, if the layout lacks that id.
 */
package com.norverio.xiangkes.follow.followlist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class UserFollowListActivity$$ViewBinder<T extends UserFollowListActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The view with id lce_content is cast to PullRefreshLayout, so the layout must declare it as
    // one.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mRecyclerViewFollow'");
    target.mRecyclerViewFollow = finder.castView(view, R.id.recycler_view_loading_more, "field 'mRecyclerViewFollow'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are released first, then this class's two views.
    super.unbind(target);
    target.mPullRefreshLayout = null;
    target.mRecyclerViewFollow = null;
  }
}
