/*
 * Lets the user move their account to a new phone number, using their password and a validation
 * code sent to that number. Three text watchers keep one flag per field that says whether it holds
 * text. After every edit, setBackgroundColor clears the tip and colors the button by whether all
 * three flags are set. Tapping the countdown text checks the new number's format, asks the
 * presenter for a code and starts the countdown. Tapping the button validates the inputs and sends
 * them to the presenter, together with the stored user's current phone; the presenter calls back
 * through showCountDown, resetCountDown and onChangeComplete.
 */
package com.norverio.xiangkes.account.manage.changephone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountDownTextView;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.base.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Select;

public class ChangePhoneActivity extends MvpActivity<ChangePhoneView, ChangePhonePresenter> implements ChangePhoneView {
    @Bind(R.id.edit_text_password)
    EditText mEditTextPassword;
    @Bind(R.id.edit_text_validate_code)
    EditText mEditTextValidateCode;
    @Bind(R.id.edit_text_new_phone_number)
    EditText mEditTextNewPhone;
    @Bind(R.id.text_view_count_down)
    CountDownTextView mTextViewCountDown;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.button_change_phone)
    Button mButtonChangePhone;

    /**
     * Filled once in onCreate from the local database; its phone is sent as the old number.
     */
    private User mUser;

    /**
     * Package-private flags, one per field, true while that field is non-empty; they drive only
     * the button color.
     */
    boolean hasInputPhone = false;
    boolean hasInputValidateCode = false;
    boolean hasInputPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        setUpToolBar(R.string.title_change_phone, true);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                finish();
            }
        });
        // querySingle returns the first stored User row, or null when none exists. changePhone
        // reads mUser.getPhone() without a check, so a User must be saved before this screen
        // opens.
        mUser = new Select().from(User.class).querySingle();
        showSoftInput();
        initEvent();
    }

    private void initEvent(){
        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextPassword.getText())){
                    hasInputPassword = false;
                }else {
                    hasInputPassword = true;
                }
                setBackgroundColor();
            }
        });

        mEditTextNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextNewPhone.getText())){
                    hasInputPhone = false;
                }else {
                    hasInputPhone = true;
                }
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
                if (TextUtils.isEmpty(mEditTextValidateCode.getText())){
                    hasInputValidateCode = false;
                }else {
                    hasInputValidateCode = true;
                }
                setBackgroundColor();
            }
        });
    }

    /**
     * Called after each edit; clearing the tip hides the previous error as soon as the user types.
     * The button is recolored but never disabled, so changePhone still runs and reports the first
     * empty field.
     */
    public void setBackgroundColor(){
        mTextViewTip.setText("");
        if (hasInputPassword && hasInputPhone && hasInputValidateCode){
            mButtonChangePhone.setBackgroundColor(getResources().getColor(R.color.color_2));
        }else {
            mButtonChangePhone.setBackgroundColor(Color.parseColor("#8acff8"));
        }
    }

    /**
     * showCountDown and resetCountDown let the presenter drive the countdown view; getValidateCode
     * also starts it directly.
     */
    @Override
    public void showCountDown() {
        mTextViewCountDown.startCountDown();
    }

    @Override
    public void resetCountDown() {
        mTextViewCountDown.reset();
    }

    @Override
    public void onChangeComplete() {
        ToastUtils.show(getApplicationContext(),R.string.toast_change_phone_success);
        finish();
    }

    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenterImpl();
    }

    /**
     * Checks stop at the first failure in this order: new phone empty, new phone format via
     * Utils.isPhoneNumber, password empty, password shorter than six, code empty. So a valid phone
     * with password "12345" stops at the length check, and the code is never looked at.
     */
    @OnClick(R.id.button_change_phone)
    public void changePhone(){
        String password = mEditTextPassword.getText().toString();
        String newPhone = mEditTextNewPhone.getText().toString();
        String validateCode = mEditTextValidateCode.getText().toString();

        if (TextUtils.isEmpty(newPhone)){
            mTextViewTip.setText(R.string.toast_error_phone_cannot_be_empty);
            return;
        }

        if (!Utils.isPhoneNumber(newPhone)){
            mTextViewTip.setText(R.string.toast_error_phone_length_error);
            return;
        }

        if (TextUtils.isEmpty(password)){
            mTextViewTip.setText(R.string.toast_error_password_cannot_be_empty);
            return;
        }

        if (password.length() < 6){
            mTextViewTip.setText(R.string.toast_error_password_too_short);
            return;
        }

        if (TextUtils.isEmpty(validateCode)){
            mTextViewTip.setText(R.string.toast_error_validate_code_cannot_be_empty);
            return;
        }

        // The current phone comes from the stored user, not from any input, and goes first as
        // oldPhone.
        getPresenter().changePhone(mUser.getPhone(),password,newPhone,validateCode);
    }

    /**
     * The new number is format-checked before any request; on failure the tip shows a literal
     * message and no code is requested.
     */
    @OnClick(R.id.text_view_count_down)
    public void getValidateCode(){
        if (!Utils.isPhoneNumber(mEditTextNewPhone.getText().toString())) {
            mTextViewTip.setText("手机号码格式不正确");
            return;
        }
        getPresenter().getValidateCode(mEditTextNewPhone.getText().toString());
        // The countdown starts right after the request is handed off, without waiting for its
        // result.
        mTextViewCountDown.startCountDown();
    }
}
