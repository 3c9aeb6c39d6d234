package com.norverio.xiangkes.main.resource.category.companyresource;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

import java.util.HashMap;

/**
 * Contract for loading an organisation's resources: a first page, then further pages with the same
 * org id and conditions.
 */
public abstract class CompanyResourcePresenter extends MvpBasePresenter<CompanyResourceView> {
    @Override
    public Class getViewInterfaceClass() {
        return CompanyResourceView.class;
    }

    /**
     * 查询公司人脉列表
     *
     * @param orgId      公司或组织的id
     * @param condition  条件搜索map
     */
    public abstract void getCompanyResource(String orgId, HashMap<String, String> condition);

    /**
     * 加载更多人脉
     *
     * @param orgId      公司或组织的id
     * @param condition  条件搜索map
     */
    public abstract void getMoreCompanyResource(String orgId, HashMap<String, String> condition);
}
