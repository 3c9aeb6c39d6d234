/*
 * Binds a history row holder's three views from its item layout: the text, the clickable row
 * container and the delete icon. Each lookup is required and cast to the field's type, so a layout
 * missing one of these ids fails at bind time. unbind nulls all three, so the holder no longer
 * refers to the views.
 */
package com.norverio.xiangkes.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class PreviousSearchAdapter$PreviousSearchViewHolder$$ViewBinder<T extends PreviousSearchAdapter.PreviousSearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_searchlog, "field 'mTextViewSearchLog'");
    target.mTextViewSearchLog = (TextView) finder.castView(view, R.id.text_view_searchlog, "field 'mTextViewSearchLog'");
    view = finder.findRequiredView(source, R.id.relative_layout_searchlog, "field 'mRelativeLayoutSearchLog'");
    target.mRelativeLayoutSearchLog = (RelativeLayout) finder.castView(view, R.id.relative_layout_searchlog, "field 'mRelativeLayoutSearchLog'");
    view = finder.findRequiredView(source, R.id.image_view_delete, "field 'mImageViewDelete'");
    target.mImageViewDelete = (ImageView) finder.castView(view, R.id.image_view_delete, "field 'mImageViewDelete'");
  }

  @Override
  public void unbind(T target) {
    target.mTextViewSearchLog = null;
    target.mRelativeLayoutSearchLog = null;
    target.mImageViewDelete = null;
  }
}
