/*
 * Runs the reset-password screen, where the user enters a phone number, a verification code and a
 * new password. Tapping the count-down text has a code sent, and tapping the reset button submits.
 * Text watchers on the three inputs keep one flag per field and recolour the button on every
 * change. resetPassword checks the inputs locally and only then hands them to the presenter, which
 * reports back through the ResetPasswordView methods: it starts or resets the timer and finishes
 * the screen on success.
 */
package com.norverio.xiangkes.account.manage.resetpassword;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountDownTextView;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.base.util.Utils;

public class ResetPasswordActivity
        extends MvpActivity<ResetPasswordView, ResetPasswordPresenter>
        implements ResetPasswordView {

    @Bind(R.id.edit_text_phone_number)
    EditText mEditTextPhoneNumber;
    @Bind(R.id.edit_text_validate_code)
    EditText mEditTextValidateCode;
    @Bind(R.id.edit_text_password)
    EditText mEditTextPassword;
    @Bind(R.id.text_view_count_down)
    CountDownTextView mTextViewCountDown;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.button_reset_password)
    Button mButtonResetPassword;

    /**
     * Each flag is true while its input is non-empty. Only the watchers in initEvent set them, and
     * setBackgroundColor reads them.
     */
    boolean hasInputPassword;
    boolean hasInputPhone;
    boolean hasInputValidateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setUpToolBar(R.string.title_reset_password, true);

        initEvent();
    }

    private void initEvent() {
        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks the whole field rather than the edit, so pasting, deleting
                // or retyping all leave the flag matching the current text.
                if (TextUtils.isEmpty(mEditTextPassword.getText()))
                    hasInputPassword = false;
                else
                    hasInputPassword = true;
                setBackgroundColor();
            }
        });
        mEditTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextPhoneNumber.getText()))
                    hasInputPhone = false;
                else
                    hasInputPhone = true;
                setBackgroundColor();
            }
        });
        mEditTextValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextValidateCode.getText()))
                    hasInputValidateCode = false;
                else
                    hasInputValidateCode = true;
                setBackgroundColor();
            }
        });
    }

    /**
     * Runs on every edit of any input. It wipes the tip left by a failed submit. It then paints
     * the button the theme colour only when all three flags are true, and a pale blue otherwise.
     * The colour is only a cue: the button stays clickable and resetPassword repeats the checks.
     */
    public void setBackgroundColor() {
        mTextViewTip.setText("");
        if (hasInputPassword && hasInputPhone && hasInputValidateCode)
            mButtonResetPassword.setBackgroundColor(getResources().getColor(R.color.color_2));
        else {
            mButtonResetPassword.setBackgroundColor(Color.parseColor("#8acff8"));
        }
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenterImpl();
    }

    @Override
    public void showCountDown() {
        mTextViewCountDown.startCountDown();
    }

    @Override
    public void resetCountDown() {
        mTextViewCountDown.reset();
    }

    @Override
    public void onResetComplete() {
        ToastUtils.show(getApplicationContext(), R.string.toast_reset_password_success);
        finish();
    }

    @OnClick(R.id.text_view_count_down)
    public void onCountDownTextViewClick() {
        // The presenter checks the number itself and starts the timer only when the number passes.
        getPresenter().getValidateCode(mEditTextPhoneNumber.getText().toString());
    }

    @OnClick(R.id.button_reset_password)
    public void resetPassword() {
        String phone = mEditTextPhoneNumber.getText().toString();
        String validateCode = mEditTextValidateCode.getText().toString();
        String newPassword = mEditTextPassword.getText().toString();

        // The checks run in this order and stop at the first failure, whose message goes into the
        // tip text, so the code is checked last. For example, with a valid phone, the password "
        // abc  " trims to 3 characters and shows the too-short message. "abcdef " trims to 6 and
        // passes, and the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(phone))
            mTextViewTip.setText(R.string.toast_error_phone_cannot_be_empty);
        else if (!Utils.isPhoneNumber(phone))
            mTextViewTip.setText(R.string.toast_error_phone_length_error);
        else if (TextUtils.isEmpty(newPassword))
            mTextViewTip.setText(R.string.toast_error_password_cannot_be_empty);
        else if (newPassword.trim().length() < 6)
            mTextViewTip.setText(R.string.toast_error_password_too_short);
        else if (TextUtils.isEmpty(validateCode))
            mTextViewTip.setText(R.string.toast_error_validate_code_cannot_be_empty);
        else {
            getPresenter().resetPassword(phone, validateCode, newPassword);
        }
    }
}
