/*
 * Binds OrgAuthenticationActivity's views and click handlers after the MvpLceActivity binder has
 * bound the base class ones. Ten fields are filled from the layout, and all but mLceLayout are
 * required. Four clicks are routed to the activity: submit, city, licence image area and logo. The
 * three row layouts for city, licence image and logo get listeners only and are kept in no field.
 * unbind clears the ten fields after the base binder and leaves the listeners on the views.
 */
package com.norverio.xiangkes.authentication;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class OrgAuthenticationActivity$$ViewBinder<T extends OrgAuthenticationActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The LCE container is looked up as optional, so a layout without layout_lce leaves mLceLayout
    // null instead of failing bind; the cast passes a null view through.
    view = finder.findOptionalView(source, R.id.layout_lce, null);
    target.mLceLayout = finder.castView(view, R.id.layout_lce, "field 'mLceLayout'");
    view = finder.findRequiredView(source, R.id.image_view_authentication_icon, "field 'mImageViewOrgLogo'");
    target.mImageViewOrgLogo = finder.castView(view, R.id.image_view_authentication_icon, "field 'mImageViewOrgLogo'");
    view = finder.findRequiredView(source, R.id.text_view_org_auth_name, "field 'mTextViewOrgName'");
    target.mTextViewOrgName = finder.castView(view, R.id.text_view_org_auth_name, "field 'mTextViewOrgName'");
    view = finder.findRequiredView(source, R.id.text_view_org_auth_city, "field 'mTextViewOrgCity'");
    target.mTextViewOrgCity = finder.castView(view, R.id.text_view_org_auth_city, "field 'mTextViewOrgCity'");
    view = finder.findRequiredView(source, R.id.edit_text_org_memo, "field 'mEditTextOrgMemo'");
    target.mEditTextOrgMemo = finder.castView(view, R.id.edit_text_org_memo, "field 'mEditTextOrgMemo'");
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    view = finder.findRequiredView(source, R.id.image_view_add, "field 'mImageViewAdd'");
    target.mImageViewAdd = finder.castView(view, R.id.image_view_add, "field 'mImageViewAdd'");
    view = finder.findRequiredView(source, R.id.image_view_org_auth_identfication, "field 'mImageViewOrgAuthIdentfication'");
    target.mImageViewOrgAuthIdentfication = finder.castView(view, R.id.image_view_org_auth_identfication, "field 'mImageViewOrgAuthIdentfication'");
    // The submit button is both stored in mButtonSubmit and given a debounced listener, so a burst
    // of taps delivered before the first is handled reaches submitRequest only once.
    view = finder.findRequiredView(source, R.id.button_org_authentication, "field 'mButtonSubmit' and method 'submitRequest'");
    target.mButtonSubmit = finder.castView(view, R.id.button_org_authentication, "field 'mButtonSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view_linear_layout, "field 'mScrollViewLinearLayout'");
    target.mScrollViewLinearLayout = finder.castView(view, R.id.scroll_view_linear_layout, "field 'mScrollViewLinearLayout'");
    // These three rows are click targets only; a missing id fails bind with a description that
    // names the handler method rather than a field.
    view = finder.findRequiredView(source, R.id.relative_layout_org_auth_city, "method 'changeOrgCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeOrgCity();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_layout_image_area, "method 'changeOrgIdentfication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeOrgIdentfication();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_layout_org_auth_logo, "method 'changeOrgLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeOrgLogo();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // mLceLayout is cleared like the others even though it may already be null.
    target.mLceLayout = null;
    target.mImageViewOrgLogo = null;
    target.mTextViewOrgName = null;
    target.mTextViewOrgCity = null;
    target.mEditTextOrgMemo = null;
    target.mTextViewTip = null;
    target.mImageViewAdd = null;
    target.mImageViewOrgAuthIdentfication = null;
    target.mButtonSubmit = null;
    target.mScrollViewLinearLayout = null;
  }
}
