/*
 * Lets the user change their password by entering the old one, a new one and a repeat of the new
 * one. Three text watchers keep one flag per field that says whether it holds text. After every
 * edit, setBackgroundColor clears the tip line and colors the button by whether all three flags
 * are set. On a click, changePassword checks the inputs in a fixed order, shows the first failing
 * rule in the tip line and stops, or else hands all three strings to the presenter. The presenter
 * reports success through onChangeSuccess, which shows a toast and closes the screen.
 */
package com.norverio.xiangkes.account.manage.changepassword;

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
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.util.ToastUtils;

public class ChangePasswordActivity extends MvpActivity<ChangePasswordView, ChangePasswordPresenter> implements ChangePasswordView {

    private static final int SHOW_KEY_BOARD = 1;

    @Bind(R.id.edit_text_old_password)
    EditText mEditTextOldPassword;
    @Bind(R.id.edit_text_new_password)
    EditText mEditTextNewPassword;
    @Bind(R.id.edit_text_repeat_password)
    EditText mEditTextRepeatPassword;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.button_change_password)
    Button mButtonChangePassword;
    /**
     * One flag per field, true while that field holds any text; setBackgroundColor reads all three
     * together.
     */
    private boolean hasInputOldPassword = false;
    private boolean hasInputNewPassword = false;
    private boolean hasInputRepeatPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setUpToolBar(R.string.title_change_password, true);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back action hides the keyboard and closes the screen without
                // submitting anything.
                hideSoftInput();
                finish();
            }
        });
        showSoftInput();
        initEvent();
    }

    private void initEvent(){
        mEditTextOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness matters here, so a single space counts as input and turns the
                // flag true, even though changePassword will later reject it as shorter than six.
                if (TextUtils.isEmpty(mEditTextOldPassword.getText())){
                    hasInputOldPassword = false;
                }else {
                    hasInputOldPassword = true;
                }
                setBackgroundColor();
            }
        });

        mEditTextNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextNewPassword.getText())){
                    hasInputNewPassword = false;
                }else {
                    hasInputNewPassword = true;
                }
                setBackgroundColor();
            }
        });

        mEditTextRepeatPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextRepeatPassword.getText())){
                    hasInputRepeatPassword = false;
                }else {
                    hasInputRepeatPassword = true;
                }
                setBackgroundColor();
            }
        });
    }

    /**
     * Runs after every edit in any of the three fields. It clears the tip first, so the error from
     * the last click disappears as soon as the user types. The button is only recolored, never
     * disabled, so clicks still reach changePassword when fields are empty.
     */
    public void setBackgroundColor(){
        mTextViewTip.setText("");
        if (hasInputRepeatPassword && hasInputNewPassword && hasInputOldPassword){
            mButtonChangePassword.setBackgroundColor(getResources().getColor(R.color.color_2));
        }else {
            mButtonChangePassword.setBackgroundColor(Color.parseColor("#8acff8"));
        }
    }

    @Override
    public void onChangeSuccess() {
        // The toast uses the application context, so it stays on screen after finish closes this
        // activity.
        ToastUtils.show(getApplicationContext(),R.string.toast_change_password_success);
        finish();
    }

    /**
     * Called by the MVP base to build the presenter; this is where the concrete implementation is
     * chosen.
     */
    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenterImpl();
    }

    /**
     * Checks run in a fixed order and the first failure wins: old, new and repeat must be
     * non-empty, then each must be at least six characters, then new and repeat must match. For
     * example, old "secret1" with new and repeat "abc12" passes the empty checks and stops at the
     * new password's length, since 5 < 6, showing the too-short tip.
     */
    @OnClick(R.id.button_change_password)
    public void changePassword(){
        String oldPassword = mEditTextOldPassword.getText().toString();
        String newPassword = mEditTextNewPassword.getText().toString();
        String repeatNewPassword = mEditTextRepeatPassword.getText().toString();

        if (TextUtils.isEmpty(oldPassword)){
            mTextViewTip.setText(R.string.toast_error_old_password_cannot_be_empty);
            return;
        }

        if (TextUtils.isEmpty(newPassword)){
            mTextViewTip.setText(R.string.toast_error_new_password_cannot_be_empty);
            return;
        }

        if (TextUtils.isEmpty(repeatNewPassword)){
            mTextViewTip.setText(R.string.toast_error_new_password_cannot_be_empty);
            return;
        }

        if (oldPassword.length() < 6){
            mTextViewTip.setText(R.string.toast_error_password_too_short);
            return;
        }

        if (newPassword.length() < 6){
            mTextViewTip.setText(R.string.toast_error_password_too_short);
            return;
        }

        if (repeatNewPassword.length() < 6){
            mTextViewTip.setText(R.string.toast_error_password_too_short);
            return;
        }

        // String.equals is exact and case-sensitive, so "Abc123" and "abc123" count as different.
        if (!newPassword.equals(repeatNewPassword)){
            mTextViewTip.setText(R.string.toast_error_password_no_same);
            return;
        }

        // Reached only when every check has passed; the presenter receives the repeat as well,
        // although it already equals newPassword.
        getPresenter().changePassword(oldPassword,newPassword,repeatNewPassword);
    }
}
