/*
 * Fills an industry row holder's three views (the clickable row container, the name text and the
 * selection image) by looking up each id in the source. unbind nulls all three fields.
 */
package com.norverio.xiangkes.chooseorganizaiton;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class IndustryAdapter$IndustryViewHolder$$ViewBinder<T extends IndustryAdapter.IndustryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup fails with an error naming the field if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.relative_organization_sub_item, "field 'mRelativeLayoutSubItem'");
    target.mRelativeLayoutSubItem = finder.castView(view, R.id.relative_organization_sub_item, "field 'mRelativeLayoutSubItem'");
    view = finder.findRequiredView(source, R.id.text_view_organization_sub_name, "field 'mTextViewSubName'");
    target.mTextViewSubName = finder.castView(view, R.id.text_view_organization_sub_name, "field 'mTextViewSubName'");
    view = finder.findRequiredView(source, R.id.image_view_selected, "field 'mImageViewSelected'");
    target.mImageViewSelected = finder.castView(view, R.id.image_view_selected, "field 'mImageViewSelected'");
  }

  @Override public void unbind(T target) {
    // With no base binder involved, unbinding is just dropping these three references.
    target.mRelativeLayoutSubItem = null;
    target.mTextViewSubName = null;
    target.mImageViewSelected = null;
  }
}
