/*
 * Binds MyAskBaseFragment's pull-to-refresh container and load-more list after the LCE base binder
 * has bound its own fields. unbind nulls both after the base does. Both lookups are required, so
 * the fragment layout must provide both ids.
 */
package com.norverio.xiangkes.main.my.myask;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class MyAskBaseFragment$$ViewBinder<T extends com.norverio.xiangkes.main.my.myask.MyAskBaseFragment> extends MvpLceFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
        // The LCE layout's content id is the refresh container itself, hence the cast to
        // PullRefreshLayout.
        target.mPullRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view_list_myask, "field 'mRecyclerViewListMyAsk'");
        target.mRecyclerViewListMyAsk = (LoadingMoreRecyclerView) finder.castView(view, R.id.recycler_view_list_myask, "field 'mRecyclerViewListMyAsk'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mPullRefreshLayout = null;
        target.mRecyclerViewListMyAsk = null;
    }
}
