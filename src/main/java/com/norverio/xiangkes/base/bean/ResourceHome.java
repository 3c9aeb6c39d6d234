/*
 * Holds three lists read from one JSON object: slider AdItems, catalog modules and recommended
 * Resources. Each list comes from its own key. The getters return the fields as they are, so any
 * list may be null when its key is absent.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.ui.ad.AdItem;

import java.util.List;

public class ResourceHome {
    /**
     * The key is spelled "silder"; it must match the incoming JSON key exactly, or the list is
     * left null.
     */
    @SerializedName("silder")
    private List<AdItem> adItemList;
    @SerializedName("modules")
    private List<CatalogResource> catalogResourceList;
    @SerializedName("recommend")
    private List<Resource> recommendResourceList;

    public List<AdItem> getAdItemList() {
        return adItemList;
    }

    public void setAdItemList(List<AdItem> adItemList) {
        this.adItemList = adItemList;
    }

    public List<CatalogResource> getCatalogResourceList() {
        return catalogResourceList;
    }

    public void setCatalogResourceList(List<CatalogResource> catalogResourceList) {
        this.catalogResourceList = catalogResourceList;
    }

    public List<Resource> getRecommendResourceList() {
        return recommendResourceList;
    }

    public void setRecommendResourceList(List<Resource> recommendResourceList) {
        this.recommendResourceList = recommendResourceList;
    }
}
