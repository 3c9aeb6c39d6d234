/*
 * Binds CallActivity's five view fields to their layout ids and clears them again on unbind. Each
 * field is looked up with ButterKnife's findRequiredView, which fails with the given field
 * description if the id is missing from the layout, and is then cast to the field's type. Both
 * methods call the parent binder first, so any fields it handles are bound and cleared too.
 */
package com.norverio.xiangkes.call;

import android.view.View;

import com.norverio.xiangkes.R;

public class CallActivity$$ViewBinder<T extends com.norverio.xiangkes.call.CallActivity> extends com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_call_status, "field 'mTextViewCallStatus'");
    target.mTextViewCallStatus = finder.castView(view, R.id.text_view_call_status, "field 'mTextViewCallStatus'");
    view = finder.findRequiredView(source, R.id.button_call, "field 'mButtonCall'");
    target.mButtonCall = finder.castView(view, R.id.button_call, "field 'mButtonCall'");
    view = finder.findRequiredView(source, R.id.image_view_background, "field 'mImageViewBlur'");
    target.mImageViewBlur = finder.castView(view, R.id.image_view_background, "field 'mImageViewBlur'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping every view reference lets the view hierarchy be freed once the activity is unbound.
    target.mImageViewUserImage = null;
    target.mTextViewUserName = null;
    target.mTextViewCallStatus = null;
    target.mButtonCall = null;
    target.mImageViewBlur = null;
  }
}
