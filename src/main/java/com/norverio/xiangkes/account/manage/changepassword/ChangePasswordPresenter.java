/*
 * Presenter contract for the change-password screen: it binds to ChangePasswordView and takes the
 * old, new and repeated password for one change request.
 */
package com.norverio.xiangkes.account.manage.changepassword;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ChangePasswordPresenter extends MvpBasePresenter<ChangePasswordView> {
    @Override
    public Class getViewInterfaceClass() {
        return ChangePasswordView.class;
    }

    public abstract void changePassword(String oldPassword,String newPassword, String repeatNewPassword);
}
