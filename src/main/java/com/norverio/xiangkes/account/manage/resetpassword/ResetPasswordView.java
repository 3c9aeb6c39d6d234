/*
 * Callbacks the reset-password presenter uses beyond the shared loading and toast methods.
 */
package com.norverio.xiangkes.account.manage.resetpassword;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ResetPasswordView extends BaseLoadingView {
    void showCountDown();

    void resetCountDown();

    void onResetComplete();
}
