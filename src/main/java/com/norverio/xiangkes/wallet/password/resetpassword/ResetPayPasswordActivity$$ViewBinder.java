/*
 * Binds ResetPayPasswordActivity's phone label, code field, countdown label and two password
 * fields, and sends taps on the countdown label to onCountDownTextViewClick; unbind clears the
 * same five fields after the parent's unbind.
 */
package com.norverio.xiangkes.wallet.password.resetpassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class ResetPayPasswordActivity$$ViewBinder<T extends ResetPayPasswordActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_view_phone_number, "field 'mTextViewPhoneNumber'");
        target.mTextViewPhoneNumber = finder.castView(view, R.id.text_view_phone_number, "field 'mTextViewPhoneNumber'");
        view = finder.findRequiredView(source, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
        target.mEditTextValidateCode = finder.castView(view, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
        // The description names both the field and the click method, so an error for a missing
        // view points at both uses of this id.
        view = finder.findRequiredView(source, R.id.text_view_count_down, "field 'mTextViewCountDown' and method 'onCountDownTextViewClick'");
        target.mTextViewCountDown = finder.castView(view, R.id.text_view_count_down, "field 'mTextViewCountDown'");
        // DebouncingOnClickListener drops taps that arrive before its re-enabling post runs on the
        // main looper, so a quick double tap asks for a code only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so this listener can still reach the activity after bind
                // returns.
                target.onCountDownTextViewClick();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_text_pay_password, "field 'mEditTextPassword'");
        target.mEditTextPassword = finder.castView(view, R.id.edit_text_pay_password, "field 'mEditTextPassword'");
        view = finder.findRequiredView(source, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
        target.mEditTextRepeatPassword = finder.castView(view, R.id.edit_text_repeat_password, "field 'mEditTextRepeatPassword'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Every field bound above is cleared here, so the activity no longer holds its views
        // through them.
        target.mTextViewPhoneNumber = null;
        target.mEditTextValidateCode = null;
        target.mTextViewCountDown = null;
        target.mEditTextPassword = null;
        target.mEditTextRepeatPassword = null;
    }
}
