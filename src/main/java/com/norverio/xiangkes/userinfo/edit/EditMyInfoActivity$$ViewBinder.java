/*
 * Binds the edit-profile screen's tab layout and view pager into the activity's fields after the
 * parent binder has bound its own views, and clears them again on unbind. ButterKnife's
 * findRequiredView throws if either id is missing from the inflated layout.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class EditMyInfoActivity$$ViewBinder<T extends EditMyInfoActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_info, "field 'mTabLayoutInfo'");
    target.mTabLayoutInfo = finder.castView(view, R.id.tab_layout_info, "field 'mTabLayoutInfo'");
    view = finder.findRequiredView(source, R.id.view_pager_info, "field 'mViewPagerInfo'");
    target.mViewPagerInfo = finder.castView(view, R.id.view_pager_info, "field 'mViewPagerInfo'");
  }

  /**
   * Runs the parent unbind first, then nulls both pager fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayoutInfo = null;
    target.mViewPagerInfo = null;
  }
}
