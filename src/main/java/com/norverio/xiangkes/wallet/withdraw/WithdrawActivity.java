/*
 * Withdrawal screen that shows the linked account and a balance hint and limits the typed amount
 * to two decimals. On confirm it asks the presenter to check the amount before opening a dialog
 * for the pay password. Completing the password dismisses the dialog and passes the password and
 * amount to the presenter. The forgot-password link opens ResetPayPasswordActivity instead. The
 * presenter reports back through showDetail and showSuccess.
 */
package com.norverio.xiangkes.wallet.withdraw;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.wallet.aliaccount.CustomInputInfoItemView;
import com.norverio.xiangkes.wallet.password.resetpassword.ResetPayPasswordActivity;

public class WithdrawActivity extends MvpActivity<WithdrawView, WithdrawPresenter>
        implements WithdrawView {

    @Bind(R.id.input_item_account)
    CustomInputInfoItemView mInputItemAccount;

    @Bind(R.id.input_item_money)
    CustomInputInfoItemView mInputItemMoney;


    /**
     * Handler created on the activity's thread, used only to delay the click on the password grid
     * after the dialog opens.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw);
        setUpToolBar(R.string.title_withdraw, true);

        mInputItemMoney.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is taken before any delete, so the digit count below is measured on
                // the text as typed.
                int length = s.length();

                String sString = s.toString();

                // Trim the amount to at most two decimal places; a leading dot clears the input
                if (sString.indexOf(".") != -1) {
                    // A dot at position 0, such as ".5", empties the whole field rather than
                    // keeping the fraction.
                    if (sString.indexOf(".") == 0) {
                        s.delete(0, s.length());
                    } else {
                        int index = sString.indexOf(".");

                        // Digits after the dot number length-1-index; for "12.345" the index is 2
                        // and the length 6, giving 3, so the text from position 5 on is cut,
                        // leaving "12.34".
                        if (length - 1 - index > 2) {
                            s.delete(index + 3, s.length());
                        }
                    }
                }
            }
        });

        // Fills the account and hint from data the presenter loaded when it was built.
        getPresenter().getLocalInfo();
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenterImpl();
    }

    @Override
    public void showSuccess() {
        ToastUtils.show(getApplicationContext(), R.string.toast_withdraw_success);
        // The toast comes first, then finish, so the message appears as the screen closes.
        finish();
    }

    @Override
    public void showDetail(String account, String moneyHint) {
        mInputItemAccount.setInputContent(account);
        mInputItemMoney.setInputHint(moneyHint);
    }

    @OnClick(R.id.button_confirm)
    public void withdrawMoney() {
        // The checks and their error toasts live in the presenter; the dialog opens only when the
        // amount passes.
        if (getPresenter().canWithdraw(mInputItemMoney.getInputContent())) {
            showPayPasswordView();
        }
    }


    public void showPayPasswordView() {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .contentColor(Color.GRAY)
                .backgroundColor(Color.WHITE)
                .customView(R.layout.layout_input_pay_password, false).build();

        View dialogView = materialDialog.getCustomView();

        TextView moneyTextView = (TextView) dialogView.findViewById(R.id.text_view_pay_money);
        final GridPasswordView gridPasswordView = (GridPasswordView) dialogView.findViewById(R.id.grid_password_view);
        TextView forgetPassword = (TextView) dialogView.findViewById(R.id.text_view_forget_password);


        // Shows the amount as typed, which is the same input that is read again when the password
        // is complete.
        moneyTextView.setText("￥" + mInputItemMoney.getInputContent());
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                materialDialog.dismiss();
                getPresenter().withDraw(psw.toString(), mInputItemMoney.getInputContent());
            }
        });

        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(WithdrawActivity.this, ResetPayPasswordActivity.class);
                startActivity(intent);
            }
        });

        materialDialog.show();

        // Focus the password input shortly after the dialog appears
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gridPasswordView.performClick();
            }
        }, 300);

    }
}
