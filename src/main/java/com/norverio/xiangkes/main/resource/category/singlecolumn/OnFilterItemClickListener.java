/*
 * Callback for a tap on a filter entry, giving the label to show and the chosen entry.
 */
package com.norverio.xiangkes.main.resource.category.singlecolumn;

import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogData;

public interface OnFilterItemClickListener {
    void onFilterItemClick(String filterTitle, ResourceCatalogData resourceCatalogData);
}
