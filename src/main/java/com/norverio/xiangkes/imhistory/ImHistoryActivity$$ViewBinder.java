/*
 * Wires ImHistoryActivity's annotated view fields to views in its layout, after the base LCE
 * activity's own fields, and clears them again on unbind.
 */
package com.norverio.xiangkes.imhistory;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class ImHistoryActivity$$ViewBinder<T extends com.norverio.xiangkes.imhistory.ImHistoryActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base activity's fields first, so the list screen's fields are
    // filled on top of them.
    super.bind(finder, target, source);

    View view;
    // The pull-refresh layout uses the lce_content id, so the same view serves as the base class's
    // content area. findRequiredView fails when the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_list_ask, "field 'mLoadingMoreRecyclerView'");
    target.mLoadingMoreRecyclerView = finder.castView(view, R.id.recycler_view_list_ask, "field 'mLoadingMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_view_error, "field 'mTextViewError'");
    target.mTextViewError = finder.castView(view, R.id.text_view_error, "field 'mTextViewError'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are nulled after the base class unbinds, so no view reference outlives the bound
    // layout.
    target.mPullRefreshLayout = null;
    target.mLoadingMoreRecyclerView = null;
    target.mTextViewError = null;
  }
}
