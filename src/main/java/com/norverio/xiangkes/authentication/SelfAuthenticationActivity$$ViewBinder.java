/*
 * Connects the activity's fields and click handlers to its layout. `bind` runs the superclass
 * binding first. Then, for each id, it looks up the required view in `source`, casts it into the
 * matching field on `target`, and, where a handler is named, attaches a debounced click listener
 * that calls that activity method. `unbind` clears the same fields after the superclass clears its
 * own. The quoted description strings are only used to build the error message when a view is
 * missing or has the wrong type.
 */
package com.norverio.xiangkes.authentication;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class SelfAuthenticationActivity$$ViewBinder<T extends SelfAuthenticationActivity> extends MosbyActivity$$ViewBinder<T> {
  /**
   * `findRequiredView` throws when an id is absent from `source`, so every id below must exist in
   * the content layout before this runs. `target` is final so the anonymous listeners can call
   * back into it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so whatever the base activity binds is set up before this
    // class's fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each listener is attached to whatever `view` holds at
    // that moment, so a lookup and its `setOnClickListener` must stay adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.image_view_authentication_icon, "field 'mImageViewAvatar'");
    target.mImageViewAvatar = finder.castView(view, R.id.image_view_authentication_icon, "field 'mImageViewAvatar'");
    view = finder.findRequiredView(source, R.id.text_view_authentication_name, "field 'mTextViewName'");
    target.mTextViewName = finder.castView(view, R.id.text_view_authentication_name, "field 'mTextViewName'");
    view = finder.findRequiredView(source, R.id.text_view_authentication_position, "field 'mTextViewPosition'");
    target.mTextViewPosition = finder.castView(view, R.id.text_view_authentication_position, "field 'mTextViewPosition'");
    view = finder.findRequiredView(source, R.id.text_view_authentication_company, "field 'mTextViewCompany'");
    target.mTextViewCompany = finder.castView(view, R.id.text_view_authentication_company, "field 'mTextViewCompany'");
    view = finder.findRequiredView(source, R.id.image_view_info_status, "field 'mImageViewInfoStatus'");
    target.mImageViewInfoStatus = finder.castView(view, R.id.image_view_info_status, "field 'mImageViewInfoStatus'");
    view = finder.findRequiredView(source, R.id.image_view_upload_image_status, "field 'mImageViewImageStatus'");
    target.mImageViewImageStatus = finder.castView(view, R.id.image_view_upload_image_status, "field 'mImageViewImageStatus'");
    // This id serves as both a field and a click target, so one lookup feeds the cast below and
    // the listener after it.
    view = finder.findRequiredView(source, R.id.relative_layout_image_area, "field 'mRelativeLayoutImageArea' and method 'chooseImageView'");
    target.mRelativeLayoutImageArea = finder.castView(view, R.id.relative_layout_image_area, "field 'mRelativeLayoutImageArea'");
    // `DebouncingOnClickListener` shares one enabled flag across all bound views and re-enables it
    // on the next main-thread pass, so a second tap on any of these views in that window is
    // dropped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseImageView();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_info_status2, "field 'mImageViewInfoStatus2'");
    target.mImageViewInfoStatus2 = finder.castView(view, R.id.image_view_info_status2, "field 'mImageViewInfoStatus2'");
    view = finder.findRequiredView(source, R.id.image_view_self_authentication_identfication, "field 'mImageViewSelfAuthenticationIdentfication'");
    target.mImageViewSelfAuthenticationIdentfication = finder.castView(view, R.id.image_view_self_authentication_identfication, "field 'mImageViewSelfAuthenticationIdentfication'");
    view = finder.findRequiredView(source, R.id.image_view_add, "field 'mImageViewAdd'");
    target.mImageViewAdd = finder.castView(view, R.id.image_view_add, "field 'mImageViewAdd'");
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    view = finder.findRequiredView(source, R.id.image_view_org_v_status, "field 'mImageViewOrgVerityStatus'");
    target.mImageViewOrgVerityStatus = finder.castView(view, R.id.image_view_org_v_status, "field 'mImageViewOrgVerityStatus'");
    view = finder.findRequiredView(source, R.id.image_view_berry, "field 'mImageViewBerry'");
    target.mImageViewBerry = finder.castView(view, R.id.image_view_berry, "field 'mImageViewBerry'");
    // The submit button gets a field as well as a click handler. The activity toggles its
    // clickability, but the listener itself stays attached.
    view = finder.findRequiredView(source, R.id.button_self_authentication, "field 'mButtonSelfAuth' and method 'gotoAuthentication'");
    target.mButtonSelfAuth = finder.castView(view, R.id.button_self_authentication, "field 'mButtonSelfAuth'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoAuthentication();
      }
    });
    view = finder.findRequiredView(source, R.id.check_box_apply, "field 'mCheckBoxApply'");
    target.mCheckBoxApply = finder.castView(view, R.id.check_box_apply, "field 'mCheckBoxApply'");
    // This view is bound only for its click handler, so it has no field and `unbind` has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.relative_layout_userinfo_area, "method 'gotoCompleteInfo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoCompleteInfo();
      }
    });
    // Only the click handler is bound here, which opens the agreement page; no reference to the
    // view is kept.
    view = finder.findRequiredView(source, R.id.text_view_info, "method 'gotoInfoPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoInfoPage();
      }
    });
  }

  /**
   * Nulls each field bound above so the activity stops referencing its views. The click listeners
   * set in `bind` remain on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mImageViewAvatar = null;
    target.mTextViewName = null;
    target.mTextViewPosition = null;
    target.mTextViewCompany = null;
    target.mImageViewInfoStatus = null;
    target.mImageViewImageStatus = null;
    target.mRelativeLayoutImageArea = null;
    target.mImageViewInfoStatus2 = null;
    target.mImageViewSelfAuthenticationIdentfication = null;
    target.mImageViewAdd = null;
    target.mTextViewTip = null;
    target.mImageViewOrgVerityStatus = null;
    target.mImageViewBerry = null;
    target.mButtonSelfAuth = null;
    target.mCheckBoxApply = null;
  }
}
