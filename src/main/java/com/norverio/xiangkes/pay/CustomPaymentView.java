/*
 * Provides a self-contained payment picker that offers balance, Alipay and WeChat payment for one
 * amount, data id and business type, and passes the chosen method to a PayPresenter. It inflates
 * its own layout and binds its views in init. When attached it registers the presenter on the
 * event bus and asks it for the balance, and it unregisters when detached. The presenter reports
 * back through the PayView methods here, which switch the balance row between loading, error,
 * enough and not-enough states, prompt for a pay password or offer to set one, and forward toasts
 * and loading dialogs to the host activity. A successful payment is passed on to the
 * OnPayEndListener.
 */
package com.norverio.xiangkes.pay;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.mvp.layout.MvpLinearLayout;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.wallet.password.resetpassword.ResetPayPasswordActivity;
import com.norverio.xiangkes.wallet.password.setpassword.SetPayPasswordActivity;

public class CustomPaymentView extends MvpLinearLayout<PayView, PayPresenter> implements PayView {

    /**
     * Host activity, used to build the presenter, start the password activities, show dialogs and
     * forward toasts and loading dialogs.
     */
    private MosbyActivity mActivity;
    @Bind(R.id.relative_layout_balance_pay)
    RelativeLayout mRelativeLayoutBalancePay;
    @Bind(R.id.relative_layout_ali_pay)
    RelativeLayout mRelativeLayoutAliPay;
    @Bind(R.id.relative_layout_wechat_pay)
    RelativeLayout mRelativeLayoutWeChatPay;
    @Bind(R.id.image_view_balance_pay_icon)
    ImageView mImageViewBalancePayIcon;
    @Bind(R.id.text_view_balance)
    TextView mTextViewBalance;
    @Bind(R.id.text_view_balance_title)
    TextView mTextViewBalanceTitle;
    @Bind(R.id.progress_bar_loading_balance)
    ProgressBar mProgressBarLoadingBalance;

    private float mPayMoney;
    private String mDataId;
    private PaymentData.PayBusiness mPayBusiness;
    private OnPayEndListener mOnPayEndListener;
    private OnPayMethodClick mOnPayMethodClick;
    /**
     * Last balance shown by a loaded state; it stays 0 until showBalanceLoadedEnough or
     * showBalanceLoadedNoEnough runs.
     */
    private float mCurrentMoney;
    /**
     * When false, row clicks only notify mOnPayMethodClick and no payment is started here.
     */
    private boolean mShouldUseDefaultPayAction = true;

    /**
     * The activity is passed to the superclass as its Context and also kept for presenter and
     * dialog use; init runs only after all fields are set.
     */
    public CustomPaymentView(MosbyActivity activity, boolean shouldUseDefaultPayAction, String dataId, float payMoney, PaymentData.PayBusiness payBusiness) {
        super(activity);
        mActivity = activity;
        mDataId = dataId;
        mPayMoney = payMoney;
        mPayBusiness = payBusiness;
        mShouldUseDefaultPayAction = shouldUseDefaultPayAction;
        init();
    }


    public void setOnPayEndListener(OnPayEndListener onPayEndListener) {
        mOnPayEndListener = onPayEndListener;
    }


    public void setOnPayMethodClick(OnPayMethodClick onPayMethodClick) {
        mOnPayMethodClick = onPayMethodClick;
    }

    /**
     * Rechecks the new amount against the last loaded balance. With a balance of 50, an amount of
     * 60 shows the not-enough state and 40 shows the enough state. Before any balance has loaded,
     * mCurrentMoney is 0, so any positive amount shows not enough; either branch also replaces a
     * loading or error display.
     */
    public void setPayMoney(float payMoney) {
        mPayMoney = payMoney;
        if (mPayMoney > mCurrentMoney) {
            showBalanceLoadedNoEnough(mCurrentMoney);
        } else {
            showBalanceLoadedEnough(mCurrentMoney);
        }
    }

    public void setDataId(String dataId) {
        mDataId = dataId;
    }

    private void init() {
        // Inflates the layout into this view itself, so ButterKnife.bind(this) can find the rows
        // before listeners are attached; binding before inflating would leave the fields null.
        inflate(getContext(), R.layout.layout_of_payment_view, this);
        ButterKnife.bind(this);
        mRelativeLayoutBalancePay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is told first, and the built-in payment runs afterwards only
                // if the default action is enabled.
                if (mOnPayMethodClick != null)
                    mOnPayMethodClick.onBalancePayClick();
                if (mShouldUseDefaultPayAction) {
                    startBalancePay();
                }
            }
        });
        mRelativeLayoutAliPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayMethodClick != null)
                    mOnPayMethodClick.onAliPayClick();
                if (mShouldUseDefaultPayAction) {
                    startAliPay();
                }
            }
        });
        mRelativeLayoutWeChatPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayMethodClick != null)
                    mOnPayMethodClick.onWeChatPayClick();
                if (mShouldUseDefaultPayAction) {
                    startWeChatPay();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach and is undone on detach, so the presenter stays
        // subscribed only while the view is in a window.
        getPresenter().registerEventBus();
        // The balance is requested on every attach, so re-adding the view refreshes it.
        getPresenter().getBalance(mPayMoney);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getPresenter().unregisterEventBus();
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenterImpl(mActivity);
    }

    @Override
    public void onPaySuccess() {
        if (mOnPayEndListener != null) {
            mOnPayEndListener.onPaySuccess();
        }
    }

    @Override
    public void showBalanceLoading() {
        // Disabling the row blocks balance payment while the balance is unknown; the same disabled
        // look is used for the error and not-enough states.
        mRelativeLayoutBalancePay.setEnabled(false);
        mImageViewBalancePayIcon.setImageResource(R.drawable.ic_balance_pay_disable);
        mTextViewBalanceTitle.setTextColor(getResources().getColor(R.color.color_6));
        mTextViewBalance.setTextColor(getResources().getColor(R.color.color_6));
        mTextViewBalance.setText("正在加载");
        mProgressBarLoadingBalance.setVisibility(VISIBLE);
    }

    @Override
    public void showBalanceLoadingError() {
        mRelativeLayoutBalancePay.setEnabled(false);
        mImageViewBalancePayIcon.setImageResource(R.drawable.ic_balance_pay_disable);
        mTextViewBalanceTitle.setTextColor(getResources().getColor(R.color.color_6));
        mTextViewBalance.setTextColor(getResources().getColor(R.color.color_6));
        mTextViewBalance.setText("加载错误");
        mProgressBarLoadingBalance.setVisibility(INVISIBLE);
    }

    @Override
    public void showBalanceLoadedEnough(float money) {
        // Remembered so that later setPayMoney calls can compare against this balance.
        mCurrentMoney = money;
        mRelativeLayoutBalancePay.setEnabled(true);
        mImageViewBalancePayIcon.setImageResource(R.drawable.ic_balance_pay_enable);
        mTextViewBalanceTitle.setTextColor(getResources().getColor(R.color.color_3));
        mTextViewBalance.setTextColor(getResources().getColor(R.color.color_3));
        mTextViewBalance.setText("账户余额: ￥" + String.valueOf(money));
        mProgressBarLoadingBalance.setVisibility(INVISIBLE);
    }

    @Override
    public void showBalanceLoadedNoEnough(float money) {
        mCurrentMoney = money;
        // A balance below the amount keeps the row disabled, so balance payment cannot start.
        mRelativeLayoutBalancePay.setEnabled(false);
        mImageViewBalancePayIcon.setImageResource(R.drawable.ic_balance_pay_disable);
        mTextViewBalanceTitle.setTextColor(getResources().getColor(R.color.color_6));
        mTextViewBalance.setTextColor(getResources().getColor(R.color.color_6));
        mTextViewBalance.setText("￥" + String.valueOf(money) + " (账户余额不足)");
        mProgressBarLoadingBalance.setVisibility(INVISIBLE);
    }

    @Override
    public void onPasswordNoSet() {
        // Offered when no pay password exists. The right button leads to SetPayPasswordActivity,
        // while the left one just closes the dialog, and no payment is made either way.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(mActivity)
                .setContentRes(R.string.content_confirm_set_password)
                .setRightButtonText("设置")
                .setLefButtonText("暂时不")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                    }
                }).setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(mActivity, SetPayPasswordActivity.class);
                        mActivity.startActivity(intent);
                    }
                }).build();

        MaterialDialog materialDialog = DialogFactory.getInstance().getConfirmDialog(dialogContent);
        materialDialog.show();
    }

    @Override
    public void showPayPasswordView() {

        // Builds a dialog around the password-entry layout; its views are looked up from the
        // custom view because ButterKnife does not bind them.
        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .contentColor(Color.GRAY)
                .backgroundColor(Color.WHITE)
                .customView(R.layout.layout_input_pay_password, false).build();

        View customView = materialDialog.getCustomView();

        final TextView moneyTextView = (TextView) customView.findViewById(R.id.text_view_pay_money);
        final ImageView imageViewClose = (ImageView) customView.findViewById(R.id.image_view_close);
        final GridPasswordView gridPasswordView = (GridPasswordView) customView.findViewById(R.id.grid_password_view);
        final TextView forgetPassword = (TextView) customView.findViewById(R.id.text_view_forget_password);

        // The amount is shown in full, matching the mPayMoney value that is submitted.
        moneyTextView.setText("￥" + String.valueOf(mPayMoney));

        imageViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The dialog closes before the presenter call. The payment uses the amount, data
                // id and business held at this moment, with the method fixed to Balance.
                materialDialog.dismiss();
                getPresenter().balancePay(mPayMoney, psw.toString(), mDataId, PaymentData.PayMethod.Balance, mPayBusiness);
            }
        });

        forgetPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forgotten password leaves the payment flow: the dialog closes and
                // ResetPayPasswordActivity starts.
                materialDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(mActivity, ResetPayPasswordActivity.class);
                mActivity.startActivity(intent);
            }
        });

        materialDialog.show();

        // After 300 ms, with the dialog already shown, the grid is clicked so it becomes active
        // for input without a tap.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                gridPasswordView.performClick();
            }
        }, 300);
    }

    @Override
    public void showToast(String message) {
        // Toasts and loading dialogs are delegated to the host MosbyActivity.
        mActivity.showToast(message);
    }

    @Override
    public void showToast(@StringRes int message) {
        mActivity.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        mActivity.showLoadingDialog();
    }

    @Override
    public void showLoadingDialogFinishWhenDismiss() {
        mActivity.showLoadingDialogFinishWhenDismiss();
    }

    @Override
    public void dismissLoadingDialog() {
        mActivity.dismissLoadingDialog();
    }

    // onclick callback
    public void startBalancePay() {
        // Balance payment only starts a password check; the actual balancePay call is made from
        // showPayPasswordView once the password is fully entered.
        getPresenter().checkPasswordExist();
    }

    public void startAliPay() {
        // Alipay and WeChat both use thirdPartyPay and differ only in the PayMethod passed.
        getPresenter().thirdPartyPay(mPayMoney, mDataId, PaymentData.PayMethod.AliPay, mPayBusiness);
    }

    public void startWeChatPay() {
        getPresenter().thirdPartyPay(mPayMoney, mDataId, PaymentData.PayMethod.WeChat, mPayBusiness);
    }

    /**
     * Notified through onPaySuccess when the presenter reports a completed payment.
     */
    public interface OnPayEndListener {
        public void onPaySuccess();
    }

    /**
     * Lets a host react to each row click; combined with a disabled default action, it can replace
     * the built-in payment.
     */
    public interface OnPayMethodClick {
        public void onBalancePayClick();

        public void onAliPayClick();

        public void onWeChatPayClick();
    }
}
