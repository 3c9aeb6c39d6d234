/*
 * Fills NewsFragment's tab layout and view pager fields from the inflated view after the parent
 * binder's fields, and clears them on unbind.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;

public class NewsFragment$$ViewBinder<T extends NewsFragment> extends MosbyFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name is used
    // in that error.
    view = finder.findRequiredView(source, R.id.tab_layout_news, "field 'mTabLayoutNews'");
    target.mTabLayoutNews = finder.castView(view, R.id.tab_layout_news, "field 'mTabLayoutNews'");
    view = finder.findRequiredView(source, R.id.view_pager_news, "field 'mViewPagerNews'");
    target.mViewPagerNews = finder.castView(view, R.id.view_pager_news, "field 'mViewPagerNews'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops references to views that no longer exist.
    target.mTabLayoutNews = null;
    target.mViewPagerNews = null;
  }
}
