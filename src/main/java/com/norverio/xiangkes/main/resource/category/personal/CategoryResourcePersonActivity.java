/*
 * Lists personal resource entries for a category and opens a business card when one is tapped. The
 * presenter fetches pages and calls showData with the same list each time. The first call builds
 * the adapter and later calls only refresh it. The activity is the adapter's click listener.
 */
package com.norverio.xiangkes.main.resource.category.personal;

import android.content.Intent;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.bean.ResourceCompany;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.main.resource.category.CategoryBaseResourceBaseActivity;
import com.norverio.xiangkes.main.resource.category.CategoryResourceBaseView;
import com.norverio.xiangkes.main.resource.category.OnCategoryItemClickListener;

import java.util.List;

public class CategoryResourcePersonActivity extends CategoryBaseResourceBaseActivity<List<Resource>,
        CategoryResourceBaseView<List<Resource>>,
        CategoryResourcePersonPresenter>
        implements OnCategoryItemClickListener{

    @Override
    public CategoryResourcePersonPresenter createPresenter() {
        return new CategoryResourcePersonPresenter();
    }

    @Override
    public void showData(List<Resource> data) {
        // The base class handles showData first, before the adapter is created or refreshed.
        super.showData(data);
        // The adapter keeps a reference to the list it is given, so it is built only once. Later
        // calls just redraw it.
        if (mCategoryResourceAdapter == null) {
            mCategoryResourceAdapter = new CategoryResourcePersonAdapter(this, data);
            ((CategoryResourcePersonAdapter) mCategoryResourceAdapter)
                    .setOnCategoryItemClickListener(this);
            mLceRecyclerView.setAdapter(mCategoryResourceAdapter);
        } else {
            // Notifying is enough because the presenter changes the same list object in place and
            // passes it back here.
            mCategoryResourceAdapter.notifyOurDataSetChange();
        }
    }


    @Override
    public void onResourceClick(Resource resource) {
        Intent intent = new Intent();
        intent.setClass(this, ResourceBusinessCardActivity.class);
        // The card screen receives only the id under the "resource_id" key, not the whole
        // resource.
        intent.putExtra("resource_id", resource.getId());
        startActivity(intent);
    }

    /**
     * Company clicks are part of the listener contract but do nothing here.
     */
    @Override
    public void onResourceCompanyClick(ResourceCompany resourceCompany) {
        //公司不能被点击
    }
}
