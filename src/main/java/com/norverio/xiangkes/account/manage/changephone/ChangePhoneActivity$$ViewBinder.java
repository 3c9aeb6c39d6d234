/*
 * Connects the change-phone screen's six views to its fields and detaches them again. bind runs
 * the parent binder, then finds each id in source, casts the view and stores it on the target;
 * findRequiredView throws if an id is missing. Two views also get click listeners: the countdown
 * text calls getValidateCode and the button calls changePhone. unbind calls the parent and nulls
 * all six fields.
 */
package com.norverio.xiangkes.account.manage.changephone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_text_password, "field 'mEditTextPassword'");
    target.mEditTextPassword = finder.castView(view, R.id.edit_text_password, "field 'mEditTextPassword'");
    view = finder.findRequiredView(source, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
    target.mEditTextValidateCode = finder.castView(view, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
    view = finder.findRequiredView(source, R.id.edit_text_new_phone_number, "field 'mEditTextNewPhone'");
    target.mEditTextNewPhone = finder.castView(view, R.id.edit_text_new_phone_number, "field 'mEditTextNewPhone'");
    view = finder.findRequiredView(source, R.id.text_view_count_down, "field 'mTextViewCountDown' and method 'getValidateCode'");
    target.mTextViewCountDown = finder.castView(view, R.id.text_view_count_down, "field 'mTextViewCountDown'");
    // DebouncingOnClickListener ignores a click that follows another within a brief window, so a
    // quick double tap on the countdown text requests a single code rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getValidateCode();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    view = finder.findRequiredView(source, R.id.button_change_phone, "field 'mButtonChangePhone' and method 'changePhone'");
    target.mButtonChangePhone = finder.castView(view, R.id.button_change_phone, "field 'mButtonChangePhone'");
    // The same debouncing applies to the change button, so a double tap submits through
    // changePhone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePhone();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditTextPassword = null;
    target.mEditTextValidateCode = null;
    target.mEditTextNewPhone = null;
    target.mTextViewCountDown = null;
    target.mTextViewTip = null;
    target.mButtonChangePhone = null;
  }
}
