/*
 * Binds the records activity's tab strip and pager onto its fields after the base binder has bound
 * the inherited ones, and clears both on unbind.
 */
package com.norverio.xiangkes.record;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.NoScrollViewPager;

public class RecordActivity$$ViewBinder<T extends RecordActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with this field name in the message if the layout lacks the id, so
    // both ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tab_layout_record, "field 'mTabLayoutRecord'");
    target.mTabLayoutRecord = finder.castView(view, R.id.tab_layout_record, "field 'mTabLayoutRecord'");
    view = finder.findRequiredView(source, R.id.view_pager_record, "field 'mViewPagerRecord'");
    target.mViewPagerRecord = finder.castView(view, R.id.view_pager_record, "field 'mViewPagerRecord'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayoutRecord = null;
    target.mViewPagerRecord = null;
  }
}
