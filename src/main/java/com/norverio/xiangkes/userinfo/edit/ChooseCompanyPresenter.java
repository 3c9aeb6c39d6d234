package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

/**
 * The view interface class is reported here as the presenter class itself.
 */
public abstract class ChooseCompanyPresenter extends MvpBasePresenter<ChooseCompanyView> {

    @Override
    public Class getViewInterfaceClass() {
        return ChooseCompanyPresenter.class;
    }

    public abstract void getCompanyList(String companyName);

    public abstract void getMoreCompanyList(String companyName);
}
