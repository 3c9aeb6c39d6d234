/*
 * Binds the records fragment's pull-refresh container and list view after the parent LCE binder
 * has bound its own fields, and nulls both on unbind.
 */
package com.norverio.xiangkes.record;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class RecordBaseFragment$$ViewBinder<T extends RecordBaseFragment> extends MvpLceFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The pull-refresh container is the view with the lce_content id, the same id the fragment's
    // @Bind uses.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_list_record, "field 'mRecyclerViewListRecord'");
    target.mRecyclerViewListRecord = finder.castView(view, R.id.recycler_view_list_record, "field 'mRecyclerViewListRecord'");
  }

  /**
   * super.unbind clears the parent fields first, then these two are nulled.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPullRefreshLayout = null;
    target.mRecyclerViewListRecord = null;
  }
}
