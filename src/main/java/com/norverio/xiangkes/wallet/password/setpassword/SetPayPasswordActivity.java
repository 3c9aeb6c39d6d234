/*
 * Screen where the user types a pay password and repeats it. The toolbar's right-hand text button
 * sends both raw strings to the presenter, which does all the checks and the network call. The
 * screen closes itself when the presenter reports success.
 */
package com.norverio.xiangkes.wallet.password.setpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MvpActivity;

public class SetPayPasswordActivity extends MvpActivity<SetPasswordView, SetPasswordPresenter>
        implements SetPasswordView {


    @Bind(R.id.edit_text_pay_password)
    EditText mEditTextPassword;

    @Bind(R.id.edit_text_repeat_password)
    EditText mEditTextRepeatPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_password);

        setUpToolBar(R.string.title_set_pay_password, true);

        setToolbarRightText(R.string.text_complete);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time, so empty fields reach the presenter as empty
                // strings and fail its length check.
                getPresenter().setPayPassword(
                        mEditTextPassword.getText().toString(),
                        mEditTextRepeatPassword.getText().toString()
                );
            }
        });

    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenterImpl();
    }

    @Override
    public void onSetSuccess() {
        finish();
    }
}
