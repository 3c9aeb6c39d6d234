/*
 * Binds PayActivity's pay-view container and wires the cancel text to cancelPay, after letting the
 * MosbyActivity binder handle the base class's own fields.
 */
package com.norverio.xiangkes.pay;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class PayActivity$$ViewBinder<T extends PayActivity> extends MosbyActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, and unbind likewise calls super before clearing this class's
    // field.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.linear_layout_pay_view, "field 'mLinearLayoutPayView'");
    target.mLinearLayoutPayView = finder.castView(view, R.id.linear_layout_pay_view, "field 'mLinearLayoutPayView'");
    view = finder.findRequiredView(source, R.id.text_view_cancel, "method 'cancelPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancelPay();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLinearLayoutPayView = null;
  }
}
