/*
 * Presenter contract for the change-phone screen: it binds to ChangePhoneView, requests a
 * validation code for a phone, and submits the phone change.
 */
package com.norverio.xiangkes.account.manage.changephone;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ChangePhonePresenter extends MvpBasePresenter<ChangePhoneView> {
    @Override
    public Class getViewInterfaceClass() {
        return ChangePhoneView.class;
    }

    public abstract void getValidateCode(String phone);

    public abstract void changePhone(String oldPhone,String password,String newPhone,String validateCode);
}
