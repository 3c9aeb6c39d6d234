/*
 * Callback for taps on a list row, with one method for a resource and one for a company.
 */
package com.norverio.xiangkes.main.resource.category;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.bean.ResourceCompany;

/**
 *
 * 点击资源的接口
 *
 **/

public interface OnCategoryItemClickListener {

    void onResourceClick(Resource resource);

    void onResourceCompanyClick(ResourceCompany resourceCompany);
}
