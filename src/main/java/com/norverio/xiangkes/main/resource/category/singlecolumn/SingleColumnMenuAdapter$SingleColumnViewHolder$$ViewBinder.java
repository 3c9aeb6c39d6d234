/*
 * Binds the two views of a single-column menu row into a SingleColumnViewHolder for Butter Knife.
 * bind finds the row's clickable RelativeLayout and its TextView by id, casts each into its field,
 * and fails if either is missing. unbind sets both fields back to null so the holder no longer
 * refers to the views.
 */
package com.norverio.xiangkes.main.resource.category.singlecolumn;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

// Generated code from Butter Knife. Do not modify!
public class SingleColumnMenuAdapter$SingleColumnViewHolder$$ViewBinder<T extends com.norverio.xiangkes.main.resource.category.singlecolumn.SingleColumnMenuAdapter.SingleColumnViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_layout_filter_item, "field 'mRelativeFilterItem'");
    // The RelativeLayout is the row's click target, and the TextView shows the label.
    target.mRelativeFilterItem = (RelativeLayout) finder.castView(view, R.id.relative_layout_filter_item, "field 'mRelativeFilterItem'");
    view = finder.findRequiredView(source, R.id.text_view_filter, "field 'mTextViewFilter'");
    target.mTextViewFilter = (TextView) finder.castView(view, R.id.text_view_filter, "field 'mTextViewFilter'");
  }

  @Override public void unbind(T target) {
    // Both fields are nulled so the holder no longer holds the views after unbinding.
    target.mRelativeFilterItem = null;
    target.mTextViewFilter = null;
  }
}
