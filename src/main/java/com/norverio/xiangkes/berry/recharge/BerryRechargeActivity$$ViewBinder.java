/*
 * Binds the recharge activity's widgets to its fields by resource id and sends clicks on the
 * purchase-agreement text to gotoBuyBerryProtocol through a debouncing listener. bind first lets
 * the base binder attach its own views, then looks up each required view, failing with the quoted
 * field name if one is missing. unbind clears the four view fields after the base unbind so the
 * activity no longer holds them.
 */
package com.norverio.xiangkes.berry.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class BerryRechargeActivity$$ViewBinder<T extends BerryRechargeActivity> extends MvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_view_current_berry, "field 'mTextViewCurrentBerry'");
    target.mTextViewCurrentBerry = finder.castView(view, R.id.text_view_current_berry, "field 'mTextViewCurrentBerry'");
    view = finder.findRequiredView(source, R.id.grid_view_pricing_package, "field 'mGridViewPricingPackage'");
    target.mGridViewPricingPackage = finder.castView(view, R.id.grid_view_pricing_package, "field 'mGridViewPricingPackage'");
    view = finder.findRequiredView(source, R.id.checkbox_agree, "field 'mCheckboxAgree'");
    target.mCheckboxAgree = finder.castView(view, R.id.checkbox_agree, "field 'mCheckboxAgree'");
    view = finder.findRequiredView(source, R.id.linear_layout_pay_view, "field 'mLinearLayoutPayView'");
    target.mLinearLayoutPayView = finder.castView(view, R.id.linear_layout_pay_view, "field 'mLinearLayoutPayView'");
    // This view only gets a click listener and no field stores it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.text_view_buy_berry_protocol, "method 'gotoBuyBerryProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoBuyBerryProtocol();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextViewCurrentBerry = null;
    target.mGridViewPricingPackage = null;
    target.mCheckboxAgree = null;
    target.mLinearLayoutPayView = null;
  }

}
