/*
 * Logs out by setting the logout flag through LogoutUtils, then telling the attached view it is
 * done.
 */
package com.norverio.xiangkes.setting;

import com.norverio.xiangkes.base.util.LogoutUtils;

public class SettingPresenterImpl extends SettingPresenter {
    @Override
    public void logoutAccount() {
        LogoutUtils.setLogoutStatus(true);
        getView().onLogoutComplete();
    }
}
