/*
 * Looks up the seven child views that LceRecyclerView declares, finding each by resource id inside
 * the given source and storing it in the matching field after casting it to that field's type;
 * unbind clears the same seven fields. bind must run after the layout holding these ids has been
 * inflated into the source, because every lookup is required.
 */
package com.norverio.xiangkes.main.resource.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CustomLoadingView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class LceRecyclerView$$ViewBinder<T extends com.norverio.xiangkes.main.resource.category.LceRecyclerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view by id and casts it to the field's declared type. The quoted
   * field name is used only in the error raised when an id is absent or the view has the wrong
   * type, so a layout missing any of these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_layout_recycler_view_error, "field 'mLinearLayoutRecyclerViewError'");
    target.mLinearLayoutRecyclerViewError = finder.castView(view, R.id.linear_layout_recycler_view_error, "field 'mLinearLayoutRecyclerViewError'");
    view = finder.findRequiredView(source, R.id.linear_layout_recycler_view_loading, "field 'mLinearLayoutRecyclerViewLoading'");
    target.mLinearLayoutRecyclerViewLoading = finder.castView(view, R.id.linear_layout_recycler_view_loading, "field 'mLinearLayoutRecyclerViewLoading'");
    view = finder.findRequiredView(source, R.id.linear_layout_recycler_view_no_data, "field 'mLinearLayoutRecyclerViewNoData'");
    target.mLinearLayoutRecyclerViewNoData = finder.castView(view, R.id.linear_layout_recycler_view_no_data, "field 'mLinearLayoutRecyclerViewNoData'");
    view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = finder.castView(view, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_view_reload, "field 'mTextViewReload'");
    target.mTextViewReload = finder.castView(view, R.id.text_view_reload, "field 'mTextViewReload'");
    view = finder.findRequiredView(source, R.id.custom_loading_view, "field 'mCustomLoadingView'");
    target.mCustomLoadingView = finder.castView(view, R.id.custom_loading_view, "field 'mCustomLoadingView'");
  }

  /**
   * Drops every view reference set by bind, so the target keeps none of them after unbinding and
   * any of these fields read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshLayout = null;
    target.mLinearLayoutRecyclerViewError = null;
    target.mLinearLayoutRecyclerViewLoading = null;
    target.mLinearLayoutRecyclerViewNoData = null;
    target.mLoadingMoreRecyclerView = null;
    target.mTextViewReload = null;
    target.mCustomLoadingView = null;
  }
}
