/*
 * Reads a data id, business type and amount from the launching Intent and closes with a toast if
 * any of them is invalid. Otherwise it places a CustomPaymentView, with its default payment
 * actions enabled, into the layout. A successful payment sets RESULT_OK and finishes, so a caller
 * started for result can tell success from cancel.
 */
package com.norverio.xiangkes.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.util.ToastUtils;

/**
 * Activity hosting the payment view;
 * use {@link PayActivity#KEY_DATA_ID}, {@link PayActivity#KEY_PAY_BUSINESS} and {@link PayActivity#KEY_MONEY_FLOAT} to pass params.
 */
public class PayActivity extends MosbyActivity implements CustomPaymentView.OnPayEndListener {
    private String mDataId;
    private PaymentData.PayBusiness mPayBusiness;
    private float mPayMoney;

    // key params for intent to pass
    public static final String KEY_DATA_ID = "data_id";
    public static final String KEY_MONEY_FLOAT = "money";
    public static final String KEY_PAY_BUSINESS = "business";


    @Bind(R.id.linear_layout_pay_view)
    LinearLayout mLinearLayoutPayView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Touches outside the window do not close the activity; cancelling goes through the cancel
        // text.
        setFinishOnTouchOutside(false);
        mDataId = getIntent().getStringExtra(PayActivity.KEY_DATA_ID);
        int business = getIntent().getIntExtra(PayActivity.KEY_PAY_BUSINESS, -1);
        mPayBusiness = PaymentData.PayBusiness.getPayBusiness(business);
        // A missing amount defaults to -1, which the check below rejects, as it also rejects 0.
        mPayMoney = getIntent().getFloatExtra(PayActivity.KEY_MONEY_FLOAT, -1);
        // The checks run in order, and only the first failure shows its toast.
        if (TextUtils.isEmpty(mDataId)) {
            ToastUtils.show(getApplicationContext(), "传入数据id为空");
            finish();
        } else if (mPayBusiness == null) {
            ToastUtils.show(getApplicationContext(), "传入业务类型不正确");
            finish();
        } else if (mPayMoney <= 0) {
            ToastUtils.show(getApplicationContext(), "传入金额不正确");
            finish();
        }
        // finish() alone does not stop onCreate, so this return keeps the payment view from being
        // built with invalid input.
        if (isFinishing()) return;

        CustomPaymentView customPaymentView = new CustomPaymentView(this, true, mDataId, mPayMoney, mPayBusiness);
        customPaymentView.setOnPayEndListener(this);
        mLinearLayoutPayView.addView(customPaymentView);
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show(getApplicationContext(), "支付成功");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.text_view_cancel)
    public void cancelPay() {
        // Finishing without setResult leaves the result as canceled.
        finish();
    }
}
