package com.norverio.xiangkes.base.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料(GET_USER_PROFILE): the basic info, the introduction and the work and education
 * experiences. The editing screens write into it in place and send it back through
 * EditUserPostBean.
 */
public class UserDetail implements Serializable {
    /**
     * The SerializedName values are the server's keys. Renaming a Java field is harmless; changing
     * a key is not.
     */
    @SerializedName("name")
    String realName;

    //0女 1男
    @SerializedName("sex")
    int gender;

    //yyyy.MM.dd
    @SerializedName("birthday")
    String birthDate;

    @SerializedName("city")
    String location;

    /**
     * Has no getter. It is sent back with the profile and is part of toString, so changing it
     * counts as an edit.
     */
    @SerializedName("cityid")
    String cityId;

    @SerializedName("orgname")
    String company;

    @SerializedName("orguid")
    String organizationId;

    /**
     * From here on the field name is also the JSON key.
     */
    String position;

    String phone;

    String email;

    String intro;

    /**
     * Either a path on the image host or a full url; see setLogo and getLogoUrl.
     */
    String logo;

    //个人认证 0否 1是
    int v;

    //所在企业认证 0否 1是
    @SerializedName("org_is_v")
    int orgIsVerify;

    //当前用户是否关注了他 0否 1是
    int follow;

    /**
     * Null when the response has no "work" array. Read it through getWorkExperiences.
     */
    @SerializedName("work")
    List<Experience> workExperiences;

    @SerializedName("edu")
    List<Experience> educationExperiences;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The gender as the entry of R.array.gender it indexes; empty when out of range.
     */
    public String getGenderString(Context context) {
        String[] genders = context.getResources().getStringArray(R.array.gender);
        return gender >= 0 && gender < genders.length ? genders[gender] : "";
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Same field as getPosition; the editing screens use this spelling.
     */
    public String getPostion() {
        return position;
    }

    /**
     * Writes the same field getPosition and getPostion read.
     */
    public void setPostion(String position) {
        this.position = position;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Sets the email, the field getEmail reads.
     */
    public void setEmai(String email) {
        this.email = email;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Takes either a path on the image host or a full url (the avatar screen hands back the
     * latter).
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Null when there is no avatar; a stored full url is returned as it is.
     */
    public String getLogoUrl() {
        if (TextUtils.isEmpty(logo)) {
            return null;
        }
        // The "http" prefix also matches "https". For example, "a/b.png" becomes BASE_IMAGE_URL +
        // "a/b.png".
        return logo.startsWith("http") ? logo : XKUrl.BASE_IMAGE_URL + logo;
    }

    public boolean getIsVerify() {
        // Only 1 counts as verified; any other value gives false.
        return v == 1;
    }

    public boolean getOrgIsVerify() {
        return orgIsVerify == 1;
    }

    public boolean getIsFollow() {
        return follow == 1;
    }

    public void setIsFollow(boolean isFollow) {
        // Stored as 0 or 1, the way the server sends it.
        follow = isFollow ? 1 : 0;
    }

    /**
     * Never null; the list is kept, so entries added or removed stay with this object.
     */
    public List<Experience> getWorkExperiences() {
        if (workExperiences == null) {
            workExperiences = new ArrayList<>();
        }
        return workExperiences;
    }

    /**
     * Same rule as getWorkExperiences.
     */
    public List<Experience> getEducationExperiences() {
        if (educationExperiences == null) {
            educationExperiences = new ArrayList<>();
        }
        return educationExperiences;
    }

    /**
     * Covers the fields the basic-info editor changes, so two snapshots tell whether there are
     * unsaved edits. Experiences and the avatar are saved as soon as they change and are left out.
     */
    @Override
    public String toString() {
        return "UserDetail{" +
                "realName='" + realName + '\'' +
                ", gender=" + gender +
                ", birthDate='" + birthDate + '\'' +
                ", location='" + location + '\'' +
                ", cityId='" + cityId + '\'' +
                ", company='" + company + '\'' +
                ", organizationId='" + organizationId + '\'' +
                ", position='" + position + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", intro='" + intro + '\'' +
                '}';
    }
}
