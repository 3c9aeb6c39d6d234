/*
 * Wires the nine view fields of OrgPendingFragment to views in its inflated layout and clears them
 * again. bind first lets the MosbyFragment binder bind its own fields, then looks up each field's
 * required view by id in source through the ButterKnife Finder and casts it to the field's type.
 * unbind lets the parent clear its fields, then sets the same nine fields to null.
 */
package com.norverio.xiangkes.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;
import com.norverio.xiangkes.main.my.CustomInfoItemView;

public class OrgPendingFragment$$ViewBinder<T extends OrgPendingFragment> extends MosbyFragment$$ViewBinder<T> {
  /**
   * Each description string names the target field, and ButterKnife puts it in the exception
   * thrown when the id is not found in source or the view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image_view_self_auth_icon, "field 'mImageViewSelfAuthIcon'");
    target.mImageViewSelfAuthIcon = finder.castView(view, R.id.image_view_self_auth_icon, "field 'mImageViewSelfAuthIcon'");
    view = finder.findRequiredView(source, R.id.text_view_self_auth_name, "field 'mTextViewSelfAuthName'");
    target.mTextViewSelfAuthName = finder.castView(view, R.id.text_view_self_auth_name, "field 'mTextViewSelfAuthName'");
    view = finder.findRequiredView(source, R.id.text_view_self_auth_position, "field 'mTextViewSelfAuthPosition'");
    target.mTextViewSelfAuthPosition = finder.castView(view, R.id.text_view_self_auth_position, "field 'mTextViewSelfAuthPosition'");
    view = finder.findRequiredView(source, R.id.text_view_self_auth_date, "field 'mTextViewSelfAuthDate'");
    target.mTextViewSelfAuthDate = finder.castView(view, R.id.text_view_self_auth_date, "field 'mTextViewSelfAuthDate'");
    // The id and the field name differ here: the view with id image_view_authentication_icon is
    // the one that becomes mImageViewOrgLogo.
    view = finder.findRequiredView(source, R.id.image_view_authentication_icon, "field 'mImageViewOrgLogo'");
    target.mImageViewOrgLogo = finder.castView(view, R.id.image_view_authentication_icon, "field 'mImageViewOrgLogo'");
    view = finder.findRequiredView(source, R.id.custom_info_item_companyName, "field 'mCustomInfoOrgName'");
    target.mCustomInfoOrgName = finder.castView(view, R.id.custom_info_item_companyName, "field 'mCustomInfoOrgName'");
    view = finder.findRequiredView(source, R.id.custom_info_item_city, "field 'mCustomInfoOrgCity'");
    target.mCustomInfoOrgCity = finder.castView(view, R.id.custom_info_item_city, "field 'mCustomInfoOrgCity'");
    view = finder.findRequiredView(source, R.id.text_view_org_memo, "field 'mTextViewMemo'");
    target.mTextViewMemo = finder.castView(view, R.id.text_view_org_memo, "field 'mTextViewMemo'");
    view = finder.findRequiredView(source, R.id.image_view_org_auth_identfication, "field 'mImageViewOrgAuthIdentfication'");
    target.mImageViewOrgAuthIdentfication = finder.castView(view, R.id.image_view_org_auth_identfication, "field 'mImageViewOrgAuthIdentfication'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the old views so they can be collected
    // after the view is destroyed; touching any of them after unbind gives a NullPointerException.
    target.mImageViewSelfAuthIcon = null;
    target.mTextViewSelfAuthName = null;
    target.mTextViewSelfAuthPosition = null;
    target.mTextViewSelfAuthDate = null;
    target.mImageViewOrgLogo = null;
    target.mCustomInfoOrgName = null;
    target.mCustomInfoOrgCity = null;
    target.mTextViewMemo = null;
    target.mImageViewOrgAuthIdentfication = null;
  }
}
