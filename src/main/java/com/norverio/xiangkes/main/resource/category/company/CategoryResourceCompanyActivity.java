/*
 * Shows a list of companies for a chosen category and opens that company's resources page when a
 * row is tapped. Its presenter delivers the whole accumulated list on every successful load.
 */
package com.norverio.xiangkes.main.resource.category.company;

import android.content.Intent;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.bean.ResourceCompany;
import com.norverio.xiangkes.main.resource.category.CategoryBaseResourceBaseActivity;
import com.norverio.xiangkes.main.resource.category.CategoryResourceBaseView;
import com.norverio.xiangkes.main.resource.category.OnCategoryItemClickListener;
import com.norverio.xiangkes.main.resource.category.companyresource.CompanyResourceActivity;

import java.util.List;

/**
 *
 * 发现资源分类资源美容院的Activity
 **/

public class CategoryResourceCompanyActivity extends CategoryBaseResourceBaseActivity<List<ResourceCompany>, CategoryResourceBaseView<List<ResourceCompany>>, CategoryResourceCompanyPresenter> implements OnCategoryItemClickListener {

    @Override
    public CategoryResourceCompanyPresenter createPresenter() {
        return new CategoryResourceCompanyPresenter();
    }

    @Override
    public void showData(List<ResourceCompany> resourceCompanyList) {
        super.showData(resourceCompanyList);
        // The first delivery builds the adapter around the given list and attaches it. Later
        // deliveries only notify the existing adapter, which works because the presenter passes
        // the same list object each time and changes it in place.
        if (null == mCategoryResourceAdapter) {
            mCategoryResourceAdapter = new CategoryResourceCompanyAdapter(this, resourceCompanyList);
            ((CategoryResourceCompanyAdapter) mCategoryResourceAdapter).setOnCategoryItemClickListener(this);
            mLceRecyclerView.setAdapter(mCategoryResourceAdapter);
        } else {
            mCategoryResourceAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void onResourceClick(Resource resource) {
    }

    @Override
    public void onResourceCompanyClick(ResourceCompany resourceCompany) {
        // Passes the company's id and name, plus the current query parameters in mQueryHashMap, to
        // CompanyResourceActivity as the extras org_id, org_name and params.
        Intent intent = new Intent(this, CompanyResourceActivity.class);
        intent.putExtra("org_id", resourceCompany.getId());
        intent.putExtra("org_name", resourceCompany.getName());
        intent.putExtra("params", mQueryHashMap);
        startActivity(intent);
    }

}
