/*
 * Binds the history footer's holder by finding the clear-all row by id and storing it. Binding
 * fails if the row is absent or of another type, and unbind drops the reference.
 */
package com.norverio.xiangkes.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class PreviousSearchAdapter$ClearSearchViewHolder$$ViewBinder<T extends PreviousSearchAdapter.ClearSearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_layout_clear_search, "field 'mLinearLayoutClearSearch'");
    target.mLinearLayoutClearSearch = (LinearLayout) finder.castView(view, R.id.linear_layout_clear_search, "field 'mLinearLayoutClearSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearLayoutClearSearch = null;
  }
}
