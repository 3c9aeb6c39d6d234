package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;

/**
 * A resource person as listed (home, category, company, search); the same keys as
 * ResourceInformation, which copies its summary into one of these.
 */
public class Resource implements Serializable {
    private String id;
    private String name;
    private int sex;
    private String position;
    private String organization;
    private String image;
    //能力标签，以","分割
    private String ability;
    private String city;
    //资源类别，以","分割
    @SerializedName("catelog")
    private String catalog;
    @SerializedName("organ_v")
    private int organizationVerify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Null when there is no image; otherwise the relative path on the image host.
     */
    public String getResourceImageUrl() {
        return TextUtils.isEmpty(image) ? null : XKUrl.BASE_IMAGE_URL + image;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setOrganizationVerify(int organizationVerify) {
        this.organizationVerify = organizationVerify;
    }

    public int getOrganizationVerify() {
        return organizationVerify;
    }
}
