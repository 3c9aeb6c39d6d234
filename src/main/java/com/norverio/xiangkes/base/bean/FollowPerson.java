package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

/**
 * A row of a fans or following list. fl tells whether the signed-in user follows this person.
 */
public class FollowPerson {
    private String id;
    private String name;
    private int sex;
    private String logo;
    @SerializedName("position")
    private String title;
    @SerializedName("orgname")
    private String company;
    //用户所属的企业认证 1为已认证
    @SerializedName("org_is_v")
    private int companyType;
    //0普通 1企业号 2资源号
    @SerializedName("usertype")
    private int userType;
    private int v;
    private int fl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    /**
     * The avatar url, or null when there is no avatar.
     */
    public String getLogo() {
        // Null rather than the bare BASE_IMAGE_URL when there is no path.
        return TextUtils.isEmpty(logo) ? null : XKUrl.BASE_IMAGE_URL + logo;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public int getCompanyType() {
        return companyType;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isV() {
        // Only 1 counts; any other value of v is false.
        return v == 1;
    }

    public boolean isFl() {
        return fl == 1;
    }

    /**
     * Stored back as 1 or 0, so isFl reflects a follow or unfollow without reloading.
     */
    public void setFl(boolean fl) {
        this.fl = fl ? 1 : 0;
    }
}
