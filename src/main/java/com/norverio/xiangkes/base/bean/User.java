/*
 * Holds one user's profile as parsed from JSON by Gson and as stored in the local User table
 * through the DBFlow base class and User$Adapter. The SerializedName keys map server field names
 * onto these fields. Most members are plain getters and setters; the rest derive flags or URLs
 * from the raw fields. The usage data lives in two forms, linked by lazy parsing in getUserUsage
 * and by re-serializing in save: usageJson is the stored text and userUsage the parsed object. key
 * and userUsage have no table column, so a user loaded from the database has them unset.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.Exclude;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class User extends BaseModel implements Serializable {

    /**
     * Read from the JSON key id; the table makes it UNIQUE, so a second insert with the same value
     * replaces the earlier row.
     */
    @SerializedName("id")
    String serverId;

    int apply;

    int article;

    //0普通 1企业号 2资源号
    @SerializedName("usertype")
    int userType;

    int need_v;

    //----------
    //用户认证
    @SerializedName("user_verify_status")
    int userVerifyStatus;

    //资源号认证
    @SerializedName("res_verify_status")
    int resVerifyStatus;

    //用户所属的企业认证信息
    @SerializedName("org_is_v")
    int companyType;
    @SerializedName("orgstatus")
    int companyVerifyStatus;
    //----------

    @SerializedName("orguid")
    String companyId;

    @SerializedName("orglogo")
    String companyLogo;

    String organization;

    String business;

    /**
     * Read from the JSON key complete; canApplyAddV checks it for exactly 100.
     */
    @SerializedName("complete")
    int infoCompletePercentage;

    int berry;

    //关注数
    int follow;

    String orgoperater;

    int expert;

    //粉丝数
    @SerializedName("followme")
    int fans;

    /**
     * Stored in the table's only REAL column.
     */
    double balance;

    /**
     * isFemale treats 0 as female; no other value is checked in this class.
     */
    int sex;

    String key;

    String name;

    String position;

    @SerializedName("orgname")
    String company;

    String city;

    @SerializedName("cityid")
    String cityId;

    @SerializedName("logo")
    String avatar;

    @SerializedName("verifyimage")
    String certificationImg;

    @SerializedName("loginid")
    String phone;

    /**
     * Gson reads this from the key isentprise, spelled that way. The table stores it as an integer
     * through the Boolean converter in User$Adapter.
     */
    @SerializedName("isentprise")
    boolean isEnterprise;

    String usageJson;

    /**
     * Local row key. It stays 0 until the adapter writes back the id SQLite assigns, and
     * User$Adapter.exists treats only values above 0 as stored.
     */
    @Exclude
    int localId;

    /**
     * Parsed usage object from the JSON key usage; it reaches the database only as usageJson.
     */
    @SerializedName("usage")
    UserUsage userUsage;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    @SerializedName("invitecode")
    String inviteCode;

    /**
     * Only the value 1 counts; any other need_v, including the default 0, gives false.
     */
    public boolean userNeedV(){
        return need_v == 1;
    }

    public String getOrgoperater(){
        return orgoperater;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getCompanyVerifyStatus() {
        return companyVerifyStatus;
    }

    public void setCompanyVerifyStatus(int companyVerifyStatus) {
        this.companyVerifyStatus = companyVerifyStatus;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getUserVerifyStatus() {
        return userVerifyStatus;
    }

    public void setUserVerifyStatus(int userVerifyStatus) {
        this.userVerifyStatus = userVerifyStatus;
    }

    public int getResVerifyStatus() {
        return resVerifyStatus;
    }

    public void setResVerifyStatus(int resVerifyStatus) {
        this.resVerifyStatus = resVerifyStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificationImg(String certificationImg) {
        this.certificationImg = certificationImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setIsEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getUsageJson() {
        return usageJson;
    }

    public void setUsageJson(String usageJson) {
        this.usageJson = usageJson;
    }

    /**
     * Parses usageJson on the first call and caches the result; returns null when both are null.
     * Once cached, a later setUsageJson does not change what this returns unless userUsage is
     * first cleared with setUserUsage(null).
     */
    public UserUsage getUserUsage() {
        if (userUsage == null && usageJson != null) {
            userUsage = GsonInstance.getGson().fromJson(usageJson, UserUsage.class);
        }

        return userUsage;
    }

    public void setUserUsage(UserUsage userUsage) {
        this.userUsage = userUsage;
    }

    public String getOrganization(){
        return organization;
    }

    public void setOrganization(String organization){
        this.organization = organization;
    }

    public String getBusiness(){
        return business;
    }

    public void setBusiness(String business){
        this.business = business;
    }

    public int getInfoCompletePercentage(){
        return infoCompletePercentage;
    }

    public void setInfoCompletePercentage(int infoCompletePercentage){
        this.infoCompletePercentage = infoCompletePercentage;
    }

    public int getBerry(){
        return berry;
    }

    public void setBerry(int berry){
        this.berry = berry;
    }

    public double getBalance(){
        return balance;
    }

    public void setBalance(double balance){
        this.balance = balance;
    }

    public int getSex(){
        return sex;
    }

    public void setSex(int sex){
        this.sex = sex;
    }

    /**
     * Turns the stored relative path into a full URL by prefixing XKUrl.BASE_IMAGE_URL. A null or
     * empty avatar gives null, so callers get null rather than an empty string; getAvatar still
     * returns the raw path.
     */
    public String getAvatarUrl() {
        return TextUtils.isEmpty(avatar) ? null : XKUrl.BASE_IMAGE_URL + avatar;
    }

    /**
     * Unlike the other getters this returns a built URL, not the value passed to
     * setCertificationImg; a null or empty path gives null.
     */
    public String getCertificationImg(){
        return TextUtils.isEmpty(certificationImg) ? null : XKUrl.BASE_IMAGE_URL + certificationImg;
    }

    public int getFollowCount(){
        return follow;
    }

    public int getFansCount(){
        return fans;
    }

    /**
     * Gives 0 when there is no usage data; the second getUserUsage call returns the cached object
     * rather than parsing again.
     */
    public int getMomentCount() {
        return getUserUsage() == null ? 0 : getUserUsage().getMomentCount();
    }

    public int getArticleCount(){
        return article;
    }

    /**
     * True only at exactly 100; any lower or higher value gives false.
     */
    public boolean canApplyAddV(){
        return (infoCompletePercentage == 100);
    }

    public boolean isFemale(){
        return sex == 0;
    }

    public int getApply(){
        return apply;
    }

    public void setApply(int apply){
        this.apply = apply;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    //是否是公司用户
    public boolean isAuthUser(){
        return userType == 1;
    }

    //是否是资源用户
    public boolean isResourceUser(){
        return userType == 2;
    }

    //是否已经认证过
    public boolean isVerify(){
        // Company (1) and resource (2) users both count here, as would any other positive
        // userType.
        return userType > 0;
    }

    /**
     * When userUsage is null the stored usageJson is kept as is, so a user whose usage was never
     * parsed saves the same text it was loaded with.
     */
    @Override
    public void save() {
        // This is due to userUsage may be refreshed, we have to update usage json
        usageJson = userUsage != null ? GsonInstance.getGson().toJson(userUsage) : usageJson;
        // Runs after the refresh above because the adapter reads usageJson while binding the row.
        super.save();
    }

    @Override
    public String toString() {
        // Shows only a subset of the fields; key is included though it is never stored, and
        // usageJson is labelled usage.
        return "User{" +
                "key='" + key + '\'' +
                ", usage='" + usageJson + '\'' +
                ", name='" + name + '\'' +
                ", expert=" + expert +
                ", position='" + position + '\'' +
                ", company='" + company + '\'' +
                ", city='" + city + '\'' +
                ", cityId='" + cityId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", certificationImg='" + certificationImg + '\'' +
                ", phone='" + phone + '\'' +
                ", isEnterprise=" + isEnterprise +
                ", serverId='" + serverId + '\'' +
                ", localId=" + localId +
                '}';
    }
}
