/*
 * Butter Knife binder that adds the fragment's loading-more recycler view and pull-refresh layout
 * to the LCE fragment's bindings. Both are looked up as required views and nulled on unbind.
 */
package com.norverio.xiangkes.article;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class MyArticleFragment$$ViewBinder<T extends MyArticleFragment> extends MvpLceFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = (LoadingMoreRecyclerView) finder.castView(view, R.id.recycler_view_loading_more, "field 'mLoadingMoreRecyclerView'");
    // The view with the lce_content id must be a PullRefreshLayout, so one view is both the LCE
    // content area and the refresh container.
    view = (View) finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLoadingMoreRecyclerView = null;
    target.mPullRefreshLayout = null;
  }
}
