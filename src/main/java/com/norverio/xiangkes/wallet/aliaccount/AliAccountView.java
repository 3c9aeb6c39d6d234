/*
 * Callbacks the presenter uses to tell the screen that an update finished or account data loaded.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import com.norverio.xiangkes.base.bean.AliAccount;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface AliAccountView extends BaseLoadingView {
    void onUpdateSuccess();

    void onGetSuccess(AliAccount aliAccount);
}
