/*
 * Binds the payment view's seven child views to the fields of a CustomPaymentView by resource id
 * using ButterKnife's Finder, and clears them again on unbind. bind looks up each view in the
 * given source, casts it to the field's type and stores it on the target. unbind sets every one of
 * those fields back to null, so the two lists must stay in step when a bound field is added or
 * removed.
 */
package com.norverio.xiangkes.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class CustomPaymentView$$ViewBinder<T extends CustomPaymentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the quoted text if the id is absent
    // from source, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.relative_layout_balance_pay, "field 'mRelativeLayoutBalancePay'");
    target.mRelativeLayoutBalancePay = finder.castView(view, R.id.relative_layout_balance_pay, "field 'mRelativeLayoutBalancePay'");
    view = finder.findRequiredView(source, R.id.relative_layout_ali_pay, "field 'mRelativeLayoutAliPay'");
    target.mRelativeLayoutAliPay = finder.castView(view, R.id.relative_layout_ali_pay, "field 'mRelativeLayoutAliPay'");
    view = finder.findRequiredView(source, R.id.relative_layout_wechat_pay, "field 'mRelativeLayoutWeChatPay'");
    target.mRelativeLayoutWeChatPay = finder.castView(view, R.id.relative_layout_wechat_pay, "field 'mRelativeLayoutWeChatPay'");
    view = finder.findRequiredView(source, R.id.image_view_balance_pay_icon, "field 'mImageViewBalancePayIcon'");
    target.mImageViewBalancePayIcon = finder.castView(view, R.id.image_view_balance_pay_icon, "field 'mImageViewBalancePayIcon'");
    view = finder.findRequiredView(source, R.id.text_view_balance, "field 'mTextViewBalance'");
    target.mTextViewBalance = finder.castView(view, R.id.text_view_balance, "field 'mTextViewBalance'");
    view = finder.findRequiredView(source, R.id.text_view_balance_title, "field 'mTextViewBalanceTitle'");
    target.mTextViewBalanceTitle = finder.castView(view, R.id.text_view_balance_title, "field 'mTextViewBalanceTitle'");
    view = finder.findRequiredView(source, R.id.progress_bar_loading_balance, "field 'mProgressBarLoadingBalance'");
    target.mProgressBarLoadingBalance = finder.castView(view, R.id.progress_bar_loading_balance, "field 'mProgressBarLoadingBalance'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to its child views once it is unbound.
    target.mRelativeLayoutBalancePay = null;
    target.mRelativeLayoutAliPay = null;
    target.mRelativeLayoutWeChatPay = null;
    target.mImageViewBalancePayIcon = null;
    target.mTextViewBalance = null;
    target.mTextViewBalanceTitle = null;
    target.mProgressBarLoadingBalance = null;
  }
}
