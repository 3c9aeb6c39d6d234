package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

/**
 * The view interface class is reported here as the view interface itself.
 */
public abstract class ChooseCompanyPresenter extends MvpBasePresenter<ChooseCompanyView> {

    @Override
    public Class getViewInterfaceClass() {
        return ChooseCompanyView.class;
    }

    public abstract void getCompanyList(String companyName);

    public abstract void getMoreCompanyList(String companyName);
}
