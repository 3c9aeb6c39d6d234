/*
 * Wires a CompanyViewHolder's three widgets from its item view by resource id, and releases them
 * again. bind looks up each required view and casts it to the field's declared type. unbind nulls
 * the same three fields so the holder stops holding those views.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;

public class CompanyAdapter$CompanyViewHolder$$ViewBinder<T extends CompanyAdapter.CompanyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the error raised when this id is not found in the
    // item layout.
    view = finder.findRequiredView(source, R.id.relative_layout_company_rootview, "field 'mRelativeLayouutRootView'");
    target.mRelativeLayouutRootView = finder.castView(view, R.id.relative_layout_company_rootview, "field 'mRelativeLayouutRootView'");
    view = finder.findRequiredView(source, R.id.text_view_company_name, "field 'textViewCompanyName'");
    target.textViewCompanyName = finder.castView(view, R.id.text_view_company_name, "field 'textViewCompanyName'");
    view = finder.findRequiredView(source, R.id.text_view_company_users, "field 'textViewCompanyUsers'");
    target.textViewCompanyUsers = finder.castView(view, R.id.text_view_company_users, "field 'textViewCompanyUsers'");
  }

  @Override public void unbind(T target) {
    target.mRelativeLayouutRootView = null;
    target.textViewCompanyName = null;
    target.textViewCompanyUsers = null;
  }
}
