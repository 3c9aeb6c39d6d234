/*
 * Finds the four child views of a company row by resource id within the given source, casts each
 * one to the type of the matching CompanyResourceViewHolder field and stores it there; unbind
 * clears those four fields again.
 */
package com.norverio.xiangkes.main.resource.category.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;

public class CategoryResourceCompanyAdapter$CompanyResourceViewHolder$$ViewBinder<T extends com.norverio.xiangkes.main.resource.category.company.CategoryResourceCompanyAdapter.CompanyResourceViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: an absent id, or a view of another type, raises an error naming the
   * field. The row layout must therefore contain all four ids, and text_view_company_name must be
   * a VerifyCompanyTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_layout_resource_company, "field 'mRelativeLayoutResourceCompany'");
    target.mRelativeLayoutResourceCompany = finder.castView(view, R.id.relative_layout_resource_company, "field 'mRelativeLayoutResourceCompany'");
    view = finder.findRequiredView(source, R.id.image_view_company_logo, "field 'mImageViewCompanyLogo'");
    target.mImageViewCompanyLogo = finder.castView(view, R.id.image_view_company_logo, "field 'mImageViewCompanyLogo'");
    view = finder.findRequiredView(source, R.id.text_view_company_name, "field 'mTextViewCompanyName'");
    target.mTextViewCompanyName = finder.castView(view, R.id.text_view_company_name, "field 'mTextViewCompanyName'");
    view = finder.findRequiredView(source, R.id.text_view_company_location, "field 'mTextViewCompanyLocation'");
    target.mTextViewCompanyLocation = finder.castView(view, R.id.text_view_company_location, "field 'mTextViewCompanyLocation'");
  }

  /**
   * Nulls the four view references so the holder keeps none of them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRelativeLayoutResourceCompany = null;
    target.mImageViewCompanyLogo = null;
    target.mTextViewCompanyName = null;
    target.mTextViewCompanyLocation = null;
  }
}
