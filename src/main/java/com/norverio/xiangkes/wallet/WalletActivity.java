/*
 * Shows the user's wallet: the balance, whether a payment password is set, and entries to password
 * management, withdrawal account and withdrawal. onCreate sets up the toolbar and connects
 * pull-to-refresh and the error view to WalletPresenter.getWalletDetail. It then starts a first
 * load that is not a refresh. The presenter answers through showData, showRefreshing,
 * dismissRefreshing and the base loading and error views. While the activity is alive it stays
 * registered on the event bus, so balance and password updates posted elsewhere reach showBalance
 * and showHasSetPassword. The screen the password item opens depends on mGoToSetPassword, which
 * only showHasSetPassword changes.
 */
package com.norverio.xiangkes.wallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.AliAccount;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.WalletDetail;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateBalanceEvent;
import com.norverio.xiangkes.base.eventbus.UpdateWalletDetailEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.norverio.xiangkes.wallet.aliaccount.AliAccountActivity;
import com.norverio.xiangkes.wallet.detail.DetailPayActivity;
import com.norverio.xiangkes.wallet.password.ManagePayPasswordActivity;
import com.norverio.xiangkes.wallet.password.setpassword.SetPayPasswordActivity;
import com.norverio.xiangkes.wallet.withdraw.WithdrawActivity;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

public class WalletActivity extends MvpLceActivity<WalletDetail, WalletView, WalletPresenter> implements WalletView {
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayoutBalance;
    @Bind(R.id.text_view_balance)
    TextView mTextViewBalance;
    @Bind(R.id.item_info_manage_password)
    CustomInfoItemView mInfoItemManagePassword;

    /**
     * Stays true until data says a password exists. Before any load, a tap on the password item
     * therefore leads to setting a password.
     */
    private boolean mGoToSetPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Registered here and unregistered in onDestroy. The two onEvent methods receive posts
        // only between those calls.
        EventBusManager.getEventBus().register(this);
        setUpToolBar(R.string.title_my_wallet, true);
        changeToolbarBlueStyle();
        setToolbarRightText(R.string.text_wallet_detail);
        // setElevation is only available from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getToolBar().setElevation(0);
        }
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WalletActivity.this, DetailPayActivity.class);
                startActivity(intent);
            }
        });
        // A pull refresh calls getWalletDetail with isRefresh true. That keeps the current content
        // and only drives the refresh spinner.
        mPullRefreshLayoutBalance.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getWalletDetail(true);
            }
        });
        // Retrying from the error view reloads with isRefresh false. This goes through the loading
        // view and the local cache again.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getWalletDetail(false);
            }
        });
        // The first load starts only after every listener is in place, so an early failure can
        // already be retried from the error view.
        getPresenter().getWalletDetail(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering events to a destroyed activity whose views
        // are gone.
        EventBusManager.getEventBus().unregister(this);
    }


    /**
     * Only the password flag is taken from this event. The balance is updated through
     * UpdateBalanceEvent.
     */
    public void onEvent(UpdateWalletDetailEvent updateWalletDetailEvent) {
        showHasSetPassword(updateWalletDetailEvent.getWalletDetail().getExistPassword());
    }

    public void onEvent(UpdateBalanceEvent updateBalanceEvent) {
        showBalance(updateBalanceEvent.getBalance());
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenterImpl();
    }

    /**
     * Opens the set-password screen while no password is known to exist. Otherwise it opens the
     * screen that manages the existing password.
     */
    @OnClick(R.id.item_info_manage_password)
    public void managePassword() {
        if (mGoToSetPassword) {
            Intent intent = new Intent();
            intent.setClass(this, SetPayPasswordActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ManagePayPasswordActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.item_info_manage_ali_account)
    public void manageAliAccount() {
        Intent intent = new Intent();
        intent.setClass(this, AliAccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_withdraw)
    public void withdraw() {
        // The user row is read from the local DBFlow database, and its server id selects the
        // user's stored Ali account. A stored User must exist here. querySingle gives null when no
        // account matches.
        final User user = new Select().from(User.class).querySingle();
        final AliAccount aliAccount = new Select().from(AliAccount.class).where(Condition.column("userId").eq(user.getServerId())).querySingle();
        // The withdraw screen opens only when the stored account has both a withdraw account and a
        // name. Otherwise a confirm dialog offers to set up the account.
        if (aliAccount != null && !TextUtils.isEmpty(aliAccount.getAliWithdrawAccount()) && !TextUtils.isEmpty(aliAccount.getAliWithdrawName())) {
            Intent intent = new Intent();
            intent.setClass(this, WithdrawActivity.class);
            startActivity(intent);
        } else {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContentRes(R.string.dialog_content_set_ali_account)
                    .setLefButtonText("暂时不")
                    .setRightButtonText("设置")
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            materialDialog.dismiss();
                        }
                    })
                    .setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            // The dialog is dismissed before the account screen is started, so it
                            // does not remain over the wallet screen.
                            materialDialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(WalletActivity.this, AliAccountActivity.class);
                            startActivity(intent);
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }

    }

    /**
     * String.valueOf keeps Java's double format. For example, 12.5 shows as "￥12.5" and 10 shows
     * as "￥10.0".
     */
    public void showBalance(double balance) {
        mTextViewBalance.setText("￥" + String.valueOf(balance));
    }

    /**
     * Changes the item text and also the screen that managePassword opens, so the text and the tap
     * target always agree.
     */
    public void showHasSetPassword(boolean hasSet) {
        if (hasSet) {
            mGoToSetPassword = false;
            mInfoItemManagePassword.setMainText(getString(R.string.info_item_manage_password));
        } else {
            mGoToSetPassword = true;
            mInfoItemManagePassword.setMainText(getString(R.string.info_item_set_password));
        }
    }

    /**
     * The base class handles the data first. Then the balance and the password state are written
     * from the same WalletDetail.
     */
    @Override
    public void showData(WalletDetail data) {
        super.showData(data);
        showBalance(data.getBalance());
        showHasSetPassword(data.getExistPassword());
    }

    /**
     * These two map the presenter's refresh calls onto the spinner of the pull layout.
     */
    @Override
    public void showRefreshing() {
        mPullRefreshLayoutBalance.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayoutBalance.setRefreshing(false);
    }

}
