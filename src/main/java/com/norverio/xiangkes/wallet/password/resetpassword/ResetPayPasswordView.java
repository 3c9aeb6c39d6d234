/*
 * Loading view plus countdown start and reset, and a callback for a successful reset.
 */
package com.norverio.xiangkes.wallet.password.resetpassword;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ResetPayPasswordView extends BaseLoadingView {

    void showCountDown();

    void resetCountDown();

    void onResetSuccess();
}
