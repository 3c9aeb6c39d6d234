/*
 * Binds AskFragment's three view fields from its layout on top of the base fragment's bindings,
 * and clears them again on unbind so the fragment holds no stale views.
 */
package com.norverio.xiangkes.main.ask.askbase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;

public class AskFragment$$ViewBinder<T extends com.norverio.xiangkes.main.ask.askbase.AskFragment> extends MvpLceFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Each lookup is required: a missing id makes ButterKnife throw, and the quoted field text
    // names the field in that error. The pull-refresh layout is the view carrying the shared
    // lce_content id.
    target.mPullRefreshLayout = (PullRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'"), R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mRecyclerViewListAsk = (LoadingMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_list_ask, "field 'mRecyclerViewListAsk'"), R.id.recycler_view_list_ask, "field 'mRecyclerViewListAsk'");
    target.mTextViewError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_error, "field 'mTextViewError'"), R.id.text_view_error, "field 'mTextViewError'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Because this reset can happen while AskFragment is still registered for events, its event
    // handler checks mPullRefreshLayout for null.
    target.mPullRefreshLayout = null;
    target.mRecyclerViewListAsk = null;
    target.mTextViewError = null;
  }
}
