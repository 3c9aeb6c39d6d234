/*
 * Fills the activity's pull-refresh layout and collected-news list fields from the view hierarchy,
 * on top of whatever the parent binder sets, and clears them on unbind.
 */
package com.norverio.xiangkes.collect;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited fields are set before these two.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_loading_more, "field 'mRecyclerViewCollectNews'");
    target.mRecyclerViewCollectNews = finder.castView(view, R.id.recycler_view_loading_more, "field 'mRecyclerViewCollectNews'");
  }

  @Override public void unbind(T target) {
    // Parent fields are released first, then this activity's two views are nulled.
    super.unbind(target);

    target.mPullRefreshLayout = null;
    target.mRecyclerViewCollectNews = null;
  }
}
