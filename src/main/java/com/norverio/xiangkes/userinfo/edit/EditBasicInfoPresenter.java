/*
 * Abstract presenter for this edit screen: it binds to EditBasicInfoView, and subclasses update
 * the avatar from an image URL.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class EditBasicInfoPresenter extends MvpBasePresenter<EditBasicInfoView> {

    @Override
    public Class getViewInterfaceClass() {
        return EditBasicInfoView.class;
    }

    public abstract void updateUserAvatar(String url, User user);
}
