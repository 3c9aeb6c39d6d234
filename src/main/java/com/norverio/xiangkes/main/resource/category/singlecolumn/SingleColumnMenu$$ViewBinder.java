/*
 * Binds and unbinds the menu's filter RecyclerView field for Butter Knife. bind looks the view up
 * by id in the inflated layout and casts it into the target's field. unbind clears that field.
 */
package com.norverio.xiangkes.main.resource.category.singlecolumn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class SingleColumnMenu$$ViewBinder<T extends com.norverio.xiangkes.main.resource.category.singlecolumn.SingleColumnMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes the view mandatory, so binding fails if the layout lacks
    // recycler_view_filter.
    view = finder.findRequiredView(source, R.id.recycler_view_filter, "field 'mRecyclerViewFilter'");
    target.mRecyclerViewFilter = (RecyclerView) finder.castView(view, R.id.recycler_view_filter, "field 'mRecyclerViewFilter'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the view reference after unbinding.
    target.mRecyclerViewFilter = null;
  }
}
