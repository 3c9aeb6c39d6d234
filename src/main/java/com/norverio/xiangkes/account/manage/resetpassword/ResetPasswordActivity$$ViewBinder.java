/*
 * Wires ResetPasswordActivity's annotated fields and click handlers to the views in its layout,
 * and clears them again. bind first lets the parent binder handle the base activity's fields. It
 * then looks up each id, casts the view to the field's type and assigns it. The count-down text
 * and the reset button also get click listeners that call the activity's handlers. unbind reverses
 * this by nulling every field after the parent's unbind.
 */
package com.norverio.xiangkes.account.manage.resetpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.CountDownTextView;

/**
 * ResetPasswordActivity的ButterKnife视图绑定
 */
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the layout, so each of these views must exist.
        view = finder.findRequiredView(source, R.id.edit_text_phone_number, "field 'mEditTextPhoneNumber'");
        target.mEditTextPhoneNumber = finder.castView(view, R.id.edit_text_phone_number, "field 'mEditTextPhoneNumber'");
        view = finder.findRequiredView(source, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
        target.mEditTextValidateCode = finder.castView(view, R.id.edit_text_validate_code, "field 'mEditTextValidateCode'");
        view = finder.findRequiredView(source, R.id.edit_text_password, "field 'mEditTextPassword'");
        target.mEditTextPassword = finder.castView(view, R.id.edit_text_password, "field 'mEditTextPassword'");
        view = finder.findRequiredView(source, R.id.text_view_count_down, "field 'mTextViewCountDown' and method 'onCountDownTextViewClick'");
        target.mTextViewCountDown = finder.castView(view, R.id.text_view_count_down, "field 'mTextViewCountDown'");
        // DebouncingOnClickListener swallows rapid repeat taps, so one tap asks for one code
        // rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountDownTextViewClick();
            }
        });
        view = finder.findRequiredView(source, R.id.text_view_tip, "field 'mTextViewTip'");
        target.mTextViewTip = finder.castView(view, R.id.text_view_tip, "field 'mTextViewTip'");
        view = finder.findRequiredView(source, R.id.button_reset_password, "field 'mButtonResetPassword' and method 'resetPassword'");
        target.mButtonResetPassword = finder.castView(view, R.id.button_reset_password, "field 'mButtonResetPassword'");
        // The same debounce keeps a double tap from sending the reset request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPassword();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEditTextPhoneNumber = null;
        target.mEditTextValidateCode = null;
        target.mEditTextPassword = null;
        target.mTextViewCountDown = null;
        target.mTextViewTip = null;
        target.mButtonResetPassword = null;
    }
}
