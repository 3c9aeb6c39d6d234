/*
 * Binds WalletActivity's views and click handlers after the base MvpLceActivity binder has run.
 * bind looks up the pull-refresh layout, the balance text and the password item and stores them in
 * fields. It also attaches debouncing click listeners that call managePassword, manageAliAccount
 * and withdraw on the target. unbind runs the base unbind and then nulls the three fields.
 */
package com.norverio.xiangkes.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.main.my.CustomInfoItemView;

public class WalletActivity$$ViewBinder<T extends WalletActivity> extends MvpLceActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first, so the views the base class uses are in place before the
        // wallet-specific ones.
        super.bind(finder, target, source);
        View view;
        // The pull-refresh layout is the view with the shared lce_content id, so the content view
        // of the activity layout must be a PullRefreshLayout.
        view = (View) finder.findRequiredView(source, R.id.lce_content, "field 'mPullRefreshLayoutBalance'");
        target.mPullRefreshLayoutBalance = finder.castView(view, R.id.lce_content, "field 'mPullRefreshLayoutBalance'");
        view = (View) finder.findRequiredView(source, R.id.text_view_balance, "field 'mTextViewBalance'");
        target.mTextViewBalance = finder.castView(view, R.id.text_view_balance, "field 'mTextViewBalance'");
        // The password item is both a field and a click source, so a single lookup feeds both the
        // cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.item_info_manage_password, "field 'mInfoItemManagePassword' and method 'managePassword'");
        target.mInfoItemManagePassword = finder.castView(view, R.id.item_info_manage_password, "field 'mInfoItemManagePassword'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.managePassword();
            }
        });
        // This view and the withdraw button are only click sources. No field keeps them, so unbind
        // has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.item_info_manage_ali_account, "method 'manageAliAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.manageAliAccount();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_withdraw, "method 'withdraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.withdraw();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then the three fields assigned in bind.
        super.unbind(target);
        target.mPullRefreshLayoutBalance = null;
        target.mTextViewBalance = null;
        target.mInfoItemManagePassword = null;
    }
}
