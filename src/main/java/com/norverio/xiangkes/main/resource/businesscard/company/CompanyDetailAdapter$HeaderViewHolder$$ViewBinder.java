/*
 * Fills the four header fields of CompanyDetailAdapter.HeaderViewHolder by finding each id in the
 * inflated header layout and casting the view to the field's type. Unbind nulls all four fields so
 * the holder drops its view references.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.expandabletextview.ExpandableTextView;

public class CompanyDetailAdapter$HeaderViewHolder$$ViewBinder<T extends CompanyDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: if the header layout lacks one of these ids, or the view has
        // another type, binding fails with the quoted field name in the message.
        view = (View) finder.findRequiredView(source, R.id.image_view_company_icon, "field 'mImageViewCompanyIcon'");
        target.mImageViewCompanyIcon = (VerifyImageView) finder.castView(view, R.id.image_view_company_icon, "field 'mImageViewCompanyIcon'");
        view = (View) finder.findRequiredView(source, R.id.text_view_company_name, "field 'mVerifyCompanyTextView'");
        target.mVerifyCompanyTextView = (TextView) finder.castView(view, R.id.text_view_company_name, "field 'mVerifyCompanyTextView'");
        view = (View) finder.findRequiredView(source, R.id.text_view_company_location, "field 'mTextViewCompanyLocation'");
        target.mTextViewCompanyLocation = (TextView) finder.castView(view, R.id.text_view_company_location, "field 'mTextViewCompanyLocation'");
        view = (View) finder.findRequiredView(source, R.id.text_view_company_detail, "field 'mTextViewCompanyDetail'");
        target.mTextViewCompanyDetail = (ExpandableTextView) finder.castView(view, R.id.text_view_company_detail, "field 'mTextViewCompanyDetail'");
    }

    /**
     * There is no superclass binder to delegate to here, so only these four fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.mImageViewCompanyIcon = null;
        target.mVerifyCompanyTextView = null;
        target.mTextViewCompanyLocation = null;
        target.mTextViewCompanyDetail = null;
    }
}
