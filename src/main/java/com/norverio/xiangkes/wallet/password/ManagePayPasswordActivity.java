/*
 * Screen for changing the pay password. The toolbar's right-hand complete action hands the three
 * typed texts to the presenter, which validates and sends them. On success the presenter calls
 * onChangeSuccess, which shows a toast and closes the screen.
 */
package com.norverio.xiangkes.wallet.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.util.ToastUtils;

public class ManagePayPasswordActivity extends MvpActivity<ManagePayPasswordView, ManagePayPasswordPresenter>
        implements ManagePayPasswordView {


    @Bind(R.id.edit_text_old_password)
    EditText mEditTextOldPassword;

    @Bind(R.id.edit_text_new_password)
    EditText mEditTextNewPassword;

    @Bind(R.id.edit_text_repeat_password)
    EditText mEditTextRepeatPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_pay_password);

        setUpToolBar(R.string.info_item_manage_password, true);

        setToolbarRightText(R.string.text_complete);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Texts are read when the action is tapped and passed as typed; length and match
                // checks happen in the presenter, not here.
                getPresenter().changePayPassword(
                        mEditTextOldPassword.getText().toString(),
                        mEditTextNewPassword.getText().toString(),
                        mEditTextRepeatPassword.getText().toString()
                );
            }
        });

    }

    @Override
    public ManagePayPasswordPresenter createPresenter() {
        // Gives the MVP base this screen's presenter, the implementation that talks to the server.
        return new ManagePayPasswordPresenterImpl();
    }

    @Override
    public void onChangeSuccess() {
        // Uses the application context for the toast, since finish closes this activity right
        // after.
        ToastUtils.show(getApplicationContext(), R.string.toast_change_password_success);
        finish();
    }
}
