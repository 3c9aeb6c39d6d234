package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.norverio.xiangkes.base.network.XKUrl;

/**
 * 资源首页的类别(领域)入口; type is the show type that picks the person or company list.
 */
public class CatalogResource {
    private String id;
    private String text;
    private int type;
    private String image;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * The icon on the domain image path, or null when there is none.
     */
    public String getImageUrl() {
        // Empty and null paths both give null, never the bare host; this icon uses
        // DOMAIN_IMAGE_URL, not the BASE_IMAGE_URL the other beans use.
        return TextUtils.isEmpty(image) ? null : XKUrl.DOMAIN_IMAGE_URL + image;
    }
}
