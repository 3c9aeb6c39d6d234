/*
 * Butter Knife binder that, after the superclass's bindings, finds the tab layout and view pager
 * of MyArticleActivity by id, casts them and stores them in its fields, then clears those fields
 * again on unbind.
 */
package com.norverio.xiangkes.article;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MyArticleActivity$$ViewBinder<T extends MyArticleActivity> extends MosbyActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the layout, so both views must exist in the
   * inflated content.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_layout_my_article, "field 'mTabLayoutMyArticle'");
    target.mTabLayoutMyArticle = (TabLayout) finder.castView(view, R.id.tab_layout_my_article, "field 'mTabLayoutMyArticle'");
    view = (View) finder.findRequiredView(source, R.id.view_pager_my_article, "field 'mViewPagerMyArticle'");
    target.mViewPagerMyArticle = (ViewPager) finder.castView(view, R.id.view_pager_my_article, "field 'mViewPagerMyArticle'");
  }

  /**
   * Superclass fields are cleared first, then this class's two views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayoutMyArticle = null;
    target.mViewPagerMyArticle = null;
  }
}
