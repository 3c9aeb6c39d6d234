/*
 * Shows and edits an account string and a holder name in two input items. On creation it asks the
 * presenter for the stored copy first and then for the server copy, so cached values appear at
 * once and are replaced when the request returns. The confirm button passes both raw inputs to the
 * presenter, which validates and sends them.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.AliAccount;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.util.ToastUtils;

public class AliAccountActivity extends MvpActivity<AliAccountView, AliAccountPresenter> implements AliAccountView {
    @Bind(R.id.input_item_account)
    CustomInputInfoItemView mInputItemAccount;
    @Bind(R.id.input_item_name)
    CustomInputInfoItemView mInputItemName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_account);
        setUpToolBar(R.string.title_manage_ali_account, true);
        // The presenter calls come after the layout is set because onGetSuccess writes into the
        // input items.
        getPresenter().getLocalAccountInfo();
        getPresenter().getAliAccountInfo();
    }

    @OnClick(R.id.button_confirm)
    public void updateAccount() {
        getPresenter().updateAliAccountInfo(mInputItemAccount.getInputContent(), mInputItemName.getInputContent());
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.show(getApplicationContext(), R.string.toast_update_ali_account_success);
        finish();
    }

    @Override
    public void onGetSuccess(AliAccount aliAccount) {
        // On a normal start this runs twice, once for the local row and once for the server reply,
        // so anything typed in between is overwritten.
        mInputItemAccount.setInputContent(aliAccount.getAliWithdrawAccount());
        mInputItemName.setInputContent(aliAccount.getAliWithdrawName());
    }

    @Override
    public AliAccountPresenter createPresenter() {
        return new AliAccountPresenterImpl();
    }
}
