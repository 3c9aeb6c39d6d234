/*
 * Declares what the activity asks of its presenter, uploading a certification image and submitting
 * the application, and returns `SelfAuthenticationView` as its view interface.
 */
package com.norverio.xiangkes.authentication;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class SelfAuthenticationPresenter extends MvpBasePresenter<SelfAuthenticationView> {

    public abstract void updateUserCertificationImg( String url,String serverId, UserVerifyImageModEnum mod);
    public abstract void applySelfAuthentication();
    @Override
    public Class getViewInterfaceClass() {
        return SelfAuthenticationView.class;
    }

}
