/*
 * Reset-screen presenter contract tied to ResetPayPasswordView: one call requests a verify code
 * for a phone, the other submits the code and the new password.
 */
package com.norverio.xiangkes.wallet.password.resetpassword;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ResetPayPasswordPresenter extends MvpBasePresenter<ResetPayPasswordView> {


    @Override
    public Class getViewInterfaceClass() {
        return ResetPayPasswordView.class;
    }


    public abstract void getValidateCode(String phone);

    public abstract void resetPayPassword(String phone, String validateCode, String password, String repeatPassword);
}
