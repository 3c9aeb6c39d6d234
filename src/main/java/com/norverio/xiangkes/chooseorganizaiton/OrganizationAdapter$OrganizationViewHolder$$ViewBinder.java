/*
 * Fills an organization row holder's container and name text by id lookups in the source, failing
 * with the field name if either id is missing. unbind nulls both fields.
 */
package com.norverio.xiangkes.chooseorganizaiton;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class OrganizationAdapter$OrganizationViewHolder$$ViewBinder<T extends OrganizationAdapter.OrganizationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.linear_layout_organization_parent, "field 'mLinearLayoutOrganizationParent'");
    target.mLinearLayoutOrganizationParent = finder.castView(view, R.id.linear_layout_organization_parent, "field 'mLinearLayoutOrganizationParent'");
    view = finder.findRequiredView(source, R.id.text_view_organization_parent_name, "field 'mTextViewOrganizationParentName'");
    target.mTextViewOrganizationParentName = finder.castView(view, R.id.text_view_organization_parent_name, "field 'mTextViewOrganizationParentName'");
  }

  @Override public void unbind(T target) {
    // Only the two references are dropped; listeners already set on those views are left as they
    // are.
    target.mLinearLayoutOrganizationParent = null;
    target.mTextViewOrganizationParentName = null;
  }
}
