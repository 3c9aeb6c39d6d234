/*
 * Attaches the account and amount input items of WithdrawActivity to its fields and routes clicks
 * on the confirm button to withdrawMoney, after the parent binder has run.
 */
package com.norverio.xiangkes.wallet.withdraw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity$$ViewBinder;
import com.norverio.xiangkes.wallet.aliaccount.CustomInputInfoItemView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> extends MosbyActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.input_item_account, "field 'mInputItemAccount'");
        target.mInputItemAccount = finder.castView(view, R.id.input_item_account, "field 'mInputItemAccount'");
        view = finder.findRequiredView(source, R.id.input_item_money, "field 'mInputItemMoney'");
        target.mInputItemMoney = finder.castView(view, R.id.input_item_money, "field 'mInputItemMoney'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm does not
        // open two password dialogs.
        view = finder.findRequiredView(source, R.id.button_confirm, "method 'withdrawMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawMoney();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // The click listener stays on the button; only the field references are cleared.
        target.mInputItemAccount = null;
        target.mInputItemMoney = null;
    }
}
