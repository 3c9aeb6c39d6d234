/*
 * Presenter contract for the change-pay-password screen: binds it to ManagePayPasswordView and
 * leaves the change request to subclasses.
 */
package com.norverio.xiangkes.wallet.password;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ManagePayPasswordPresenter extends MvpBasePresenter<ManagePayPasswordView> {


    @Override
    public Class getViewInterfaceClass() {
        return ManagePayPasswordView.class;
    }


    public abstract void changePayPassword(String oldPassword, String newPassword, String repeatPassword);
}
