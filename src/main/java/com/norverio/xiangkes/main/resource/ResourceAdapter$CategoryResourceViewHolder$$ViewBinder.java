/*
 * Binds a CategoryResourceViewHolder's grid field to the view with the category grid id, failing
 * if that view is absent; unbind sets the field back to null.
 */
package com.norverio.xiangkes.main.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CustomGridView;

public class ResourceAdapter$CategoryResourceViewHolder$$ViewBinder<T extends ResourceAdapter.CategoryResourceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view_resource_category, "field 'mCustomGridView'");
    target.mCustomGridView = finder.castView(view, R.id.grid_view_resource_category, "field 'mCustomGridView'");
  }

  @Override public void unbind(T target) {
    target.mCustomGridView = null;
  }
}
