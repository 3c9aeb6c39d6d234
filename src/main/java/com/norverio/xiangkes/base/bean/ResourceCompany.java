/*
 * A read-only company row parsed by Gson. getImageUrl joins the logo path to the image host and
 * returns null when the logo is missing or empty.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.norverio.xiangkes.base.network.XKUrl;

/**
 * A company row in a category's company list.
 */
public class ResourceCompany {
    private String id;
    private String name;
    private String logo;
    private String city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(logo) ? null : XKUrl.BASE_IMAGE_URL + logo;
    }
}
