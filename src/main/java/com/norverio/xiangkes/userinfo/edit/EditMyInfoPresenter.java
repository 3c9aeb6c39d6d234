/*
 * Abstract contract for the edit-profile presenter: load the user's details, post a basic-info
 * update, and report EditMyInfoView as its view interface.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.EditUserPostBean;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class EditMyInfoPresenter extends MvpBasePresenter<EditMyInfoView> {
    /**
     * 请求后台获取用户信息接口
     */
    public abstract void getUserInfo();

    /**
     * 更新用户基本信息
     */
    public abstract void updateUserBasicInfo(EditUserPostBean postBean);

    @Override
    public Class getViewInterfaceClass() {
        return EditMyInfoView.class;
    }
}
