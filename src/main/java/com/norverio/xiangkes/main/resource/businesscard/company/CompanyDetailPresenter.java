/*
 * Declares the two actions the company detail screen needs, full detail load and next employee
 * page, both keyed by organization id and bound to CompanyDetailView.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class CompanyDetailPresenter extends MvpBasePresenter<CompanyDetailView> {
    @Override
    public Class getViewInterfaceClass() {
        return CompanyDetailView.class;
    }

    public abstract void getCompanyDetail(String orgId);

    public abstract void getMoreCompanyEmployee(String orgId);
}
