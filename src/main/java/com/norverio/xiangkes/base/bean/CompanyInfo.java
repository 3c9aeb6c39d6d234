/*
 * Company profile. Every field has a getter except users, and only licence and memo have setters.
 */
package com.norverio.xiangkes.base.bean;

public class CompanyInfo {
    //企业ID,
    private String id;
    //企业名称,
    private String name;
    //企业logo,
    private String logo;
    //用户数量,
    private int ucount;
    //城市ID,
    private String cityId;
    //城市名,
    private String city;

    //认证
    private int verified;

    //执照
    private String licence;

    //简介
    private String memo;

    private String users;

    public int getUcount() {
        return ucount;
    }


    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Only exactly 1 counts as verified. 0, 2 or any other code gives false, while getVerified
     * still returns the raw code.
     */
    public boolean isVerified() {
        return verified == 1;
    }


    public String getLogo() {
        return logo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public int getVerified() {
        return verified;
    }

}
