/*
 * Receives the card fields that Gson fills from the server's JSON, mapping id, orgname and
 * invitecode to Java names; only getters are exposed.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

/**
 * 用户名片信息(GET_USER_INFORMATION), used for the invite card.
 */
public class UserInformation {
    @SerializedName("id")
    private String userId;
    private String name;
    private String position;
    @SerializedName("orgname")
    private String company;
    private String logo;
    @SerializedName("invitecode")
    private String inviteCode;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    /**
     * The avatar url, or null when there is no avatar.
     */
    public String getLogo() {
        // logo holds a path on the image host, and the getter puts XKUrl.BASE_IMAGE_URL in front,
        // so "a/1.png" becomes BASE_IMAGE_URL + "a/1.png".
        return TextUtils.isEmpty(logo) ? null : XKUrl.BASE_IMAGE_URL + logo;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
