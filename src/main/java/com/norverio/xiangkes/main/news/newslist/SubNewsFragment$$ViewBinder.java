/*
 * Fills SubNewsFragment's list and pull-refresh fields after the parent binder's fields, and
 * clears both on unbind.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment$$ViewBinder;

public class SubNewsFragment$$ViewBinder<T extends SubNewsFragment> extends MvpLceFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_list_news, "field 'mRecyclerViewListNews'");
    target.mRecyclerViewListNews = finder.castView(view, R.id.recycler_view_list_news, "field 'mRecyclerViewListNews'");
    // The pull-refresh layout is looked up by R.id.lce_content, so in this layout that view
    // carries the content id.
    view = finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayout'");
    target.mPullRefreshLayout = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Both fields are nulled after the parent unbind, mirroring the order in bind.
    target.mRecyclerViewListNews = null;
    target.mPullRefreshLayout = null;
  }
}
