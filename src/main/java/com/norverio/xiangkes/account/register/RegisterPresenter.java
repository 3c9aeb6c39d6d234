/*
 * Abstract presenter for the register screen; it ties itself to RegisterView through
 * getViewInterfaceClass and declares the registration and code requests.
 */
package com.norverio.xiangkes.account.register;

import com.norverio.xiangkes.base.bean.RegisterEntity;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;
import com.norverio.xiangkes.base.mvp.MvpPresenter;

public abstract class RegisterPresenter extends MvpBasePresenter<RegisterView> implements MvpPresenter<RegisterView> {

    @Override
    public Class getViewInterfaceClass() {
        return RegisterView.class;
    }

    public abstract void register(RegisterEntity registerEntity, boolean needInviteCode);

    public abstract void getValidateCode(String phone);

}
