/*
 * Screen for resetting a forgotten pay password. It reads the stored User to show the phone number
 * and uses that number for the code request and for the reset. Tapping the countdown label asks
 * the presenter for a verify code. The toolbar's complete action sends the code with the new
 * password typed twice. The presenter calls back to start or reset the countdown and, on success,
 * the screen shows a toast and closes.
 */
package com.norverio.xiangkes.wallet.password.resetpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountDownTextView;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

public class ResetPayPasswordActivity extends MvpActivity<ResetPayPasswordView, ResetPayPasswordPresenter>
        implements ResetPayPasswordView {


    @Bind(R.id.text_view_phone_number)
    TextView mTextViewPhoneNumber;

    @Bind(R.id.edit_text_validate_code)
    EditText mEditTextValidateCode;

    @Bind(R.id.text_view_count_down)
    CountDownTextView mTextViewCountDown;

    @Bind(R.id.edit_text_pay_password)
    EditText mEditTextPassword;

    @Bind(R.id.edit_text_repeat_password)
    EditText mEditTextRepeatPassword;

    // The code goes to the phone of the signed-in account; it is shown, not typed.
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_pay_password);

        setUpToolBar("重置支付密码", true);

        // querySingle reads one User row from the local database; the phone shown and sent always
        // comes from this row, never from typed input.
        mUser = new Select().from(User.class).querySingle();
        mTextViewPhoneNumber.setText(mUser.getPhone());

        setToolbarRightText(R.string.text_complete);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone comes from mUser and the other three values are the fields as typed;
                // the presenter validates all of them.
                getPresenter().resetPayPassword(
                        mUser.getPhone(),
                        mEditTextValidateCode.getText().toString(),
                        mEditTextPassword.getText().toString(),
                        mEditTextRepeatPassword.getText().toString()
                );
            }
        });

    }

    @Override
    public ResetPayPasswordPresenter createPresenter() {
        return new ResetPayPasswordPresenterImpl();
    }

    @OnClick(R.id.text_view_count_down)
    public void onCountDownTextViewClick() {
        // Uses the same stored phone that is shown; the presenter starts the countdown before
        // sending and resets it if the request fails.
        getPresenter().getValidateCode(mUser.getPhone());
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
    public void onResetSuccess() {
        ToastUtils.show(getApplicationContext(), R.string.toast_reset_password_success);
        finish();
    }
}
