/*
 * A read-only view of a company row parsed by Gson. @SerializedName maps the server's short keys
 * onto descriptive field names: name, cityid, city, the new-prefixed keys and the edit-prefixed
 * keys. The current values and the values under review sit side by side, so both can be shown from
 * one object.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 企业认证信息: the company row of GET_COMPANY_INFORMATION. The "new" fields hold a pending change
 * still under review, with the user who submitted it. Image fields are paths on the image host.
 */
public class OrgInfo {
    private String id;
    @SerializedName("name")
    private String companyName;
    /**
     * getLogo and getLicence return the stored path as it is. Unlike CompanyDetail.getImageUrl, no
     * image-host prefix is added here.
     */
    private String logo;
    @SerializedName("cityid")
    private String cityUid;
    @SerializedName("city")
    private String cityName;
    private String memo;
    private String licence;

    /**
     * Each new-prefixed field pairs with a current field above: newname with name, newlogo with
     * logo, newmemo with memo and newlicence with licence. No city field has a pending
     * counterpart.
     */
    @SerializedName("newname")
    private String companyNameNew;
    @SerializedName("newlogo")
    private String companyLogoNew;
    @SerializedName("newmemo")
    private String companyMemoNew;
    @SerializedName("newlicence")
    private String companyLicenceNew;
    @SerializedName("editusername")
    private String editUserName;
    @SerializedName("edituserlogo")
    private String editUserLogo;
    //提交者的职位
    private String position;
    @SerializedName("editdate")
    private String editDate;

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCityUid() {
        return cityUid;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMemo() {
        return memo;
    }

    public String getLicence() {
        return licence;
    }

    public String getCompanyNameNew() {
        return companyNameNew;
    }

    public String getCompanyLogoNew() {
        return companyLogoNew;
    }

    public String getCompanyMemoNew() {
        return companyMemoNew;
    }

    public String getCompanyLicenceNew() {
        return companyLicenceNew;
    }

    public String getEditUserName() {
        return editUserName;
    }

    public String getEditUserLogo() {
        return editUserLogo;
    }

    public String getPosition() {
        return position;
    }

    public String getEditDate() {
        return editDate;
    }
}
