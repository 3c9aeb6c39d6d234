/*
 * Connects the change-password screen's views to its fields and detaches them again. bind runs the
 * parent binder first. Then, for each of five ids, it finds the view in source, casts it to the
 * field's type and stores it on the target. The button also gets a click listener that calls
 * changePassword. unbind mirrors this by calling the parent and nulling the same five fields, so
 * the activity must not touch them after unbind.
 */
package com.norverio.xiangkes.account.manage.changepassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.edit_text_old_password, "field 'mEditTextOldPassword'");
    target.mEditTextOldPassword = finder.castView(view, R.id.edit_text_old_password, "field 'mEditTextOldPassword'");
    view = finder.findRequiredView(source, R.id.edit_text_new_password, "field 'mEditTextNewPassword'");
    target.mEditTextNewPassword = finder.castView(view, R.id.edit_text_new_password, "field 'mEditTextNewPassword'");
    view = finder.findRequiredView(source, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
    target.mEditTextRepeatPassword = finder.castView(view, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    view = finder.findRequiredView(source, R.id.button_change_password, "field 'mButtonChangePassword' and method 'changePassword'");
    target.mButtonChangePassword = finder.castView(view, R.id.button_change_password, "field 'mButtonChangePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePassword();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditTextOldPassword = null;
    target.mEditTextNewPassword = null;
    target.mEditTextRepeatPassword = null;
    target.mTextViewTip = null;
    target.mButtonChangePassword = null;
  }
}
