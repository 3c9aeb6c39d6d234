/*
 * Connects WelcomeActivity's pager field to the view_pager_welcome view after the parent binder
 * runs, and fails with the field name if that view is missing. On unbind it clears the field
 * again. It writes the field directly, so the field cannot be private.
 */
package com.norverio.xiangkes.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_pager_welcome, "field 'mViewPagerWelcome'");
    target.mViewPagerWelcome = finder.castView(view, R.id.view_pager_welcome, "field 'mViewPagerWelcome'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPagerWelcome = null;
  }
}
