/*
 * Contract for the reset-password presenter: a code request and the reset itself, tied to
 * ResetPasswordView as its view type.
 */
package com.norverio.xiangkes.account.manage.resetpassword;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ResetPasswordPresenter extends MvpBasePresenter<ResetPasswordView> {

    public abstract void getValidateCode(String phoneNumber);

    public abstract void resetPassword(String phone, String validateCode, String newPassword);

    @Override
    public Class getViewInterfaceClass() {
        return ResetPasswordView.class;
    }

}
