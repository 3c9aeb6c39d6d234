/*
 * Pairs a section title with the catalog entries shown under it. FilterItemFactory builds these
 * and groups them by catalog id. The list is stored by reference, so any change a caller makes to
 * it shows in the item.
 */
package com.norverio.xiangkes.main.resource.category.filter;

import java.util.List;

public class FilterItem {

  private String itemTitle;

  private List<ResourceCatalogData> filterItem;

  public FilterItem(String itemTitle, List<ResourceCatalogData> filterItem) {
    this.itemTitle = itemTitle;
    this.filterItem = filterItem;
  }

  public String getItemTitle() {
    return itemTitle;
  }

  public void setItemTitle(String itemTitle) {
    this.itemTitle = itemTitle;
  }

  public List<ResourceCatalogData> getFilterItem() {
    return filterItem;
  }

  public void setFilterItem(
      List<ResourceCatalogData> filterItem) {
    this.filterItem = filterItem;
  }
}
