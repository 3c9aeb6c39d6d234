/*
 * Wires the activity's two input items and its confirm button to views in the layout, after the
 * base binder has bound its own fields. Each findRequiredView call fails with the quoted field or
 * method description when the id is absent from the layout. unbind clears the two fields so the
 * activity no longer holds those views.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;

public class AliAccountActivity$$ViewBinder<T extends AliAccountActivity> extends MosbyActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.input_item_account, "field 'mInputItemAccount'");
        target.mInputItemAccount = finder.castView(view, R.id.input_item_account, "field 'mInputItemAccount'");
        view = finder.findRequiredView(source, R.id.input_item_name, "field 'mInputItemName'");
        target.mInputItemName = finder.castView(view, R.id.input_item_name, "field 'mInputItemName'");
        view = finder.findRequiredView(source, R.id.button_confirm, "method 'updateAccount'");
        // DebouncingOnClickListener suppresses a second click that arrives right after the first,
        // which limits duplicate updateAccount calls from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.updateAccount();
          }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mInputItemAccount = null;
        target.mInputItemName = null;
    }
}
