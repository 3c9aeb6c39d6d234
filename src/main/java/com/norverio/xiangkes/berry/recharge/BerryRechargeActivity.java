/*
 * Screen for buying berries: the presenter loads the current balance and the recharge packages,
 * and showBerryRechargeDetail fills in the balance line, the package grid and a payment view.
 * Tapping a package moves the adapter's selection and updates the payment amount. Each pay-method
 * click checks the agreement box, records the chosen method in mCurrentPayMethod and asks the
 * presenter for an order id. onOrderIdGet then gives that id to the payment view and starts the
 * matching payment, and on success the screen posts a balance-update event and closes.
 */
package com.norverio.xiangkes.berry.recharge;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.BerryRecharge;
import com.norverio.xiangkes.base.bean.PaymentData;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateCurrentBerryCountEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.CustomGridView;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.pay.CustomPaymentView;
import com.norverio.xiangkes.web.WebViewActivity;

import java.util.List;

public class BerryRechargeActivity extends MvpLceActivity<List<BerryRecharge>, BerryRechargeView, BerryRechargePresenter>
        implements BerryRechargeView, CustomPaymentView.OnPayEndListener, CustomPaymentView.OnPayMethodClick {
    /**
     * Codes kept in mCurrentPayMethod between a pay click and the order id arriving.
     */
    private static final int BALANCE_PAY = 0;
    private static final int ALI_PAY = 1;
    private static final int WECHAT_PAY = 2;
    @Bind(R.id.text_view_current_berry)
    TextView mTextViewCurrentBerry;
    @Bind(R.id.grid_view_pricing_package)
    CustomGridView mGridViewPricingPackage;
    @Bind(R.id.checkbox_agree)
    CheckBox mCheckboxAgree;
    @Bind(R.id.linear_layout_pay_view)
    LinearLayout mLinearLayoutPayView;
    private BerryPricingPackageAdapter mBerryPricingPackageAdapter;
    private int mCurrentPayMethod;
    private CustomPaymentView mCustomPaymentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berry_recharge);
        setUpToolBar(R.string.title_berry_recharge, true);
        setToolbarRightText("莓果规则");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到莓果规则
                Intent intent = new Intent(BerryRechargeActivity.this, WebViewActivity.class);
                intent.putExtra("title", "莓果规则");
                intent.putExtra("url", XKUrl.BERRY_ABOUT_PROTOCOL_URL);
                startActivity(intent);
            }
        });
        // The error view retries the same package load.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getBerryRecharge();
            }
        });
        getPresenter().getBerryRecharge();
    }

    @Override
    public void showBerryRechargeDetail(int currentOwnBerry, List<BerryRecharge> berryRechargeList) {
        super.showDataView();

        // Colours only the number: a balance of 35 gives "可用莓果总数量: 35个", indexOf finds "35" at
        // offset 9, and the span covers offsets 9 to 11.
        String berryRemainCount = "可用莓果总数量: " + currentOwnBerry + "个";
        // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next line
        // needs.
        mTextViewCurrentBerry.setText(berryRemainCount, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) mTextViewCurrentBerry.getText();
        int index = berryRemainCount.indexOf(String.valueOf(currentOwnBerry));
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_18)), index, index + String.valueOf(currentOwnBerry).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A new adapter on each call; its first package starts selected, which is why the payment
        // view below is built with package 0's price.
        mBerryPricingPackageAdapter = new BerryPricingPackageAdapter(getApplicationContext(), berryRechargeList);
        mGridViewPricingPackage.setAdapter(mBerryPricingPackageAdapter);
        mGridViewPricingPackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection and payment amount change together, so the amount shown matches the
                // highlighted package.
                mBerryPricingPackageAdapter.updateItemSelected(position);
                mCustomPaymentView.setPayMoney(mBerryPricingPackageAdapter.getItem(position).getMoney());
            }
        });

        // Starts with package 0's price to match the adapter's initial selection and is then added
        // to the pay container.
        mCustomPaymentView = new CustomPaymentView(this, false, "", berryRechargeList.get(0).getMoney(), PaymentData.PayBusiness.BerryRecharge);
        mCustomPaymentView.setOnPayEndListener(this);
        mCustomPaymentView.setOnPayMethodClick(this);
        mLinearLayoutPayView.addView(mCustomPaymentView);
    }

    @OnClick(R.id.text_view_buy_berry_protocol)
    public void gotoBuyBerryProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "购买协议");
        intent.putExtra("url", XKUrl.BERRY_BUY_PROTOCOL_URL);
        startActivity(intent);
    }

    /**
     * Called back when the presenter has an order id; the method recorded by the last pay click
     * decides which payment starts, and any other value starts none.
     */
    @Override
    public void onOrderIdGet(String orderId) {
        mCustomPaymentView.setDataId(orderId);
        switch (mCurrentPayMethod) {
            case BALANCE_PAY:
                mCustomPaymentView.startBalancePay();
                break;
            case ALI_PAY:
                mCustomPaymentView.startAliPay();
                break;
            case WECHAT_PAY:
                mCustomPaymentView.startWeChatPay();
                break;
        }
    }

    @Override
    public BerryRechargePresenter createPresenter() {
        return new BerryRechargePresenterImpl();
    }

    /**
     * Posts an update event so subscribers can reload the balance, then closes the screen.
     */
    @Override
    public void onPaySuccess() {
        //通知更新莓果余额
        EventBusManager.getEventBus().post(new UpdateCurrentBerryCountEvent());
        showToast("莓果充值成功");
        finish();
    }

    /**
     * All three pay handlers follow this shape: with the agreement box unchecked only a toast is
     * shown; otherwise the method is recorded first so onOrderIdGet can read it, then the selected
     * package's id is sent to get an order.
     */
    @Override
    public void onBalancePayClick() {
        if (!mCheckboxAgree.isChecked()) {
            ToastUtils.show(getApplicationContext(), "请同意莓果购买协议");
        } else {
            mCurrentPayMethod = BALANCE_PAY;
            getPresenter().getBerryRechargeOrderId(mBerryPricingPackageAdapter.getCurrentBerryRecharge().getId());
        }
    }

    @Override
    public void onAliPayClick() {
        if (!mCheckboxAgree.isChecked()) {
            ToastUtils.show(getApplicationContext(), "请同意莓果购买协议");
        } else {
            mCurrentPayMethod = ALI_PAY;
            getPresenter().getBerryRechargeOrderId(mBerryPricingPackageAdapter.getCurrentBerryRecharge().getId());
        }
    }

    @Override
    public void onWeChatPayClick() {
        if (!mCheckboxAgree.isChecked()) {
            ToastUtils.show(getApplicationContext(), "请同意莓果购买协议");
        } else {
            mCurrentPayMethod = WECHAT_PAY;
            getPresenter().getBerryRechargeOrderId(mBerryPricingPackageAdapter.getCurrentBerryRecharge().getId());
        }
    }
}
