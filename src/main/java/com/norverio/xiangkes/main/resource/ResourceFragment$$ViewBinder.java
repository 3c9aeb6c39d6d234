/*
 * Binds a ResourceFragment after its parent class's bindings: it looks up the pull-to-refresh
 * layout under the lce_content id and the resource RecyclerView, and makes taps on the search bar
 * call searchResource. unbind runs the parent's unbind and then nulls the two view fields; the
 * click listener stays attached to the search view.
 */
package com.norverio.xiangkes.main.resource;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class ResourceFragment$$ViewBinder<T extends ResourceFragment> extends MvpLceFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_resource, "field 'mRecyclerViewResource'");
    target.mRecyclerViewResource = finder.castView(view, R.id.recycler_view_resource, "field 'mRecyclerViewResource'");
    view = finder.findRequiredView(source, R.id.relative_layout_search, "method 'searchResource'");
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap opens
    // search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchResource();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mPullRefreshLayout = null;
    target.mRecyclerViewResource = null;
  }
}
