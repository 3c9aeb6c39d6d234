/*
 * Holds the full profile of a resource parsed from JSON, with a getter and setter for each field.
 * Helpers turn raw values into display values: comma-separated strings become lists, 0 or 1 flags
 * become booleans, and the image path becomes a full URL. getResource builds a new Resource from a
 * subset of these fields. The class is Serializable, so the profile can be passed whole between
 * components.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceInformation implements Serializable {
    private String id;
    private String name;
    private int sex;
    private String position;
    private String organization;
    @SerializedName("orguid")
    private String orgUid;
    private String image;
    private int type;
    private String ability;
    private String city;
    private String popularity;
    @SerializedName("catelog")
    private String catalog;
    /**
     * service, speed and truth are float scores read directly from JSON keys of the same names.
     */
    private float service;
    private float speed;
    private float truth;
    private int open;
    @SerializedName("acceptcall")
    private int acceptCall;
    @SerializedName("acceptim")
    private int acceptIm;
    /**
     * Read from "organ_v". getOrganizationVerifyIsVerify treats any nonzero value as verified,
     * unlike the checks on acceptCall and follow, which need exactly 1.
     */
    @SerializedName("organ_v")
    private int organizationVerify;
    private int follow;
    @SerializedName("strong")
    private List<ResourceAdvantage> resourceAdvantageList;
    @SerializedName("comment")
    private List<ResourceComment> resourceCommentList;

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

    public String getOrgUid() {
        return orgUid;
    }

    public void setOrgUid(String orgUid) {
        this.orgUid = orgUid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAbility() {
        return ability;
    }

    /**
     * A null or empty ability gives a new empty ArrayList. Otherwise the string is split on
     * commas, so "a,b" gives ["a","b"] and "a,,b" gives ["a","","b"]. String.split drops trailing
     * empty strings, so "a,b," also gives ["a","b"]. A non-empty result comes from Arrays.asList,
     * which is fixed-size, so callers cannot add or remove items from it.
     */
    public List<String> getAbilityList() {
        return TextUtils.isEmpty(ability) ? new ArrayList<String>() : Arrays.asList(ability.split(","));
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getCatalog() {
        return catalog;
    }

    /**
     * Follows the same splitting rules as getAbilityList, applied to the catalog string.
     */
    public List<String> getCatalogList() {
        return TextUtils.isEmpty(catalog) ? new ArrayList<String>() : Arrays.asList(catalog.split(","));
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public float getService() {
        return service;
    }

    public void setService(float service) {
        this.service = service;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getTruth() {
        return truth;
    }

    public void setTruth(float truth) {
        this.truth = truth;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getAcceptCall() {
        return acceptCall;
    }

    public boolean isAcceptCall() {
        return acceptCall == 1;
    }

    public void setAcceptCall(int acceptCall) {
        this.acceptCall = acceptCall;
    }

    public int getAcceptIm() {
        return acceptIm;
    }

    public void setAcceptIm(int acceptIm) {
        this.acceptIm = acceptIm;
    }

    public int getOrganizationVerify() {
        return organizationVerify;
    }

    public void setOrganizationVerify(int organizationVerify) {
        this.organizationVerify = organizationVerify;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /**
     * Never returns null. A missing list yields a fresh empty ArrayList that is not stored, so
     * items added to it are lost. When the list is present, the stored list itself is returned.
     */
    public List<ResourceAdvantage> getResourceAdvantageList() {
        return resourceAdvantageList == null ? new ArrayList<ResourceAdvantage>() : resourceAdvantageList;
    }

    public void setResourceAdvantageList(List<ResourceAdvantage> resourceAdvantageList) {
        this.resourceAdvantageList = resourceAdvantageList;
    }

    /**
     * Handles null the same way as getResourceAdvantageList.
     */
    public List<ResourceComment> getResourceCommentList() {
        return resourceCommentList == null ? new ArrayList<ResourceComment>() : resourceCommentList;
    }

    public void setResourceCommentList(List<ResourceComment> resourceCommentList) {
        this.resourceCommentList = resourceCommentList;
    }

    /**
     * Returns null when image is null; otherwise it prefixes XKUrl.BASE_IMAGE_URL to the image
     * path.
     */
    public String getResourceImageUrl() {
        if (image == null) {
            return null;
        }
        return XKUrl.BASE_IMAGE_URL + image;
    }

    public boolean getOrganizationVerifyIsVerify() {
        return organizationVerify != 0;
    }

    /**
     * True only when follow is exactly 1.
     */
    public boolean getIsFollow() {
        return follow == 1;
    }

    /**
     * Stores 1 or 0, so getIsFollow reads back the same boolean.
     */
    public void setIsFollow(boolean isFollow) {
        if (isFollow) {
            follow = 1;
        } else {
            follow = 0;
        }
    }

    /**
     * Copies ten fields into a new Resource: image, sex, name, organization, position, ability,
     * id, organizationVerify, catalog and city. The scores, orgUid, type, popularity, open, the
     * accept flags, follow and both lists are not carried over.
     */
    public Resource getResource() {
        Resource resource = new Resource();
        resource.setImage(image);
        resource.setSex(sex);
        resource.setName(name);
        resource.setOrganization(organization);
        resource.setPosition(position);
        resource.setAbility(ability);
        resource.setId(id);
        resource.setOrganizationVerify(organizationVerify);
        resource.setCatalog(catalog);
        resource.setCity(city);
        return resource;
    }
}
