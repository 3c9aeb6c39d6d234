package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业主页: the company row of GET_COMPANY_INFORMATION (same keys as OrgInfo) with the first page
 * of its resource people.
 */
public class CompanyDetail {
    private String id;
    @SerializedName("name")
    private String companyName;
    private String logo;
    @SerializedName("city")
    private String cityName;
    private String memo;
    //企业认证 0否 1是
    private int verified;
    @SerializedName("resource")
    private List<Resource> resourceList;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImageUrl() {
        // The logo goes on BASE_IMAGE_URL, not the domain host; an empty or null logo gives null.
        return TextUtils.isEmpty(logo) ? null : XKUrl.BASE_IMAGE_URL + logo;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isCompanyVerify() {
        // Only 1 is verified; any other value, including 0 for a missing key, reads as unverified.
        return verified == 1;
    }

    /**
     * Never null; the list is kept, so later pages appended to it stay with this object.
     */
    public List<Resource> getResourceList() {
        // Gson leaves the field null when the "resource" key is absent, so the list is made here
        // on first use.
        if (resourceList == null) {
            resourceList = new ArrayList<>();
        }
        return resourceList;
    }
}
