/*
 * Butter Knife binder that finds UserActivityActivity's tab layout and view pager by id and casts
 * them into its fields. On unbind it clears both fields after the superclass binder has run.
 */
package com.norverio.xiangkes.useractivity;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class UserActivityActivity$$ViewBinder<T extends UserActivityActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if either id is missing, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.tab_layout_user_activity, "field 'mTabLayoutUserActivity'");
    target.mTabLayoutUserActivity = finder.castView(view, R.id.tab_layout_user_activity, "field 'mTabLayoutUserActivity'");
    view = finder.findRequiredView(source, R.id.view_pager_user_activity, "field 'mViewPagerUserActivity'");
    target.mViewPagerUserActivity = finder.castView(view, R.id.view_pager_user_activity, "field 'mViewPagerUserActivity'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayoutUserActivity = null;
    target.mViewPagerUserActivity = null;
  }
}
