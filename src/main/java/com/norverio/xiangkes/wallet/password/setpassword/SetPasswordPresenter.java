/*
 * Presenter contract for the set-pay-password screen: it ties itself to SetPasswordView and leaves
 * submitting the password pair abstract.
 */
package com.norverio.xiangkes.wallet.password.setpassword;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class SetPasswordPresenter extends MvpBasePresenter<SetPasswordView> {


    @Override
    public Class getViewInterfaceClass() {
        return SetPasswordView.class;
    }


    public abstract void setPayPassword(String password, String repeatPassword);
}
