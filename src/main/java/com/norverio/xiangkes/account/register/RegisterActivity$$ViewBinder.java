/*
 * Connects the views of the register layout to fields of a RegisterActivity and sends taps on four
 * of them to its methods. bind runs the superclass bind first. It then looks up each id as a
 * required view and casts it into the matching field. For the count-down text, register button,
 * agreement text and login text it also installs a DebouncingOnClickListener that calls the
 * activity method. unbind undoes the field assignments after the superclass unbind, so the
 * activity keeps no views once it is torn down.
 */
package com.norverio.xiangkes.account.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

/**
 * The type bound T lets the same binder fill the fields of RegisterActivity or of any subclass of
 * it.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Views bound by the superclass binder are set before the register-specific fields below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field or method in that error; castView converts the view to the declared type of the field.
    view = finder.findRequiredView(source, R.id.edit_text_real_name, "field 'mEditTextRealName'");
    target.mEditTextRealName = finder.castView(view, R.id.edit_text_real_name, "field 'mEditTextRealName'");
    view = finder.findRequiredView(source, R.id.edit_text_phone_number, "field 'mEditTextPhoneNumber'");
    target.mEditTextPhoneNumber = finder.castView(view, R.id.edit_text_phone_number, "field 'mEditTextPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edit_text_password, "field 'mEditTextPassword'");
    target.mEditTextPassword = finder.castView(view, R.id.edit_text_password, "field 'mEditTextPassword'");
    view = finder.findRequiredView(source, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
    target.mEditTextValidateCode = finder.castView(view, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
    view = finder.findRequiredView(source, R.id.edit_text_invite_code, "field 'mEditTextInviteCode'");
    target.mEditTextInviteCode = finder.castView(view, R.id.edit_text_invite_code, "field 'mEditTextInviteCode'");
    // This view is both stored in a field and given a click listener; the debouncing listener
    // suppresses taps that come in quick succession, so onCountDownTextViewClick is not run twice
    // for one burst of taps.
    view = finder.findRequiredView(source, R.id.text_view_count_down, "field 'mTextViewCountDown' and method 'onCountDownTextViewClick'");
    target.mTextViewCountDown = finder.castView(view, R.id.text_view_count_down, "field 'mTextViewCountDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCountDownTextViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
    target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
    view = finder.findRequiredView(source, R.id.button_register, "field 'mButtonRegister' and method 'register'");
    target.mButtonRegister = finder.castView(view, R.id.button_register, "field 'mButtonRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_agree, "field 'mCheckBoxAgree'");
    target.mCheckBoxAgree = finder.castView(view, R.id.checkbox_agree, "field 'mCheckBoxAgree'");
    view = finder.findRequiredView(source, R.id.text_view_info, "field 'mTextViewInfo' and method 'userNeedKnow'");
    target.mTextViewInfo = finder.castView(view, R.id.text_view_info, "field 'mTextViewInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.userNeedKnow();
      }
    });
    // The login link is not kept in a field, so it is looked up only to attach its listener and
    // needs no clearing in unbind.
    view = finder.findRequiredView(source, R.id.text_view_login, "method 'startLoginActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startLoginActivity();
      }
    });
  }

  /**
   * Only the ten fields set in bind are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditTextRealName = null;
    target.mEditTextPhoneNumber = null;
    target.mEditTextPassword = null;
    target.mEditTextValidateCode = null;
    target.mEditTextInviteCode = null;
    target.mTextViewCountDown = null;
    target.mTextViewTip = null;
    target.mButtonRegister = null;
    target.mCheckBoxAgree = null;
    target.mTextViewInfo = null;
  }
}
