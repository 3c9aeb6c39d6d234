/*
 * Presenter contract for the settings screen: it binds to SettingView and declares the logout
 * action.
 */
package com.norverio.xiangkes.setting;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class SettingPresenter extends MvpBasePresenter<SettingView> {
    @Override
    public Class getViewInterfaceClass() {
        return SettingView.class;
    }

    public abstract void logoutAccount();
}
