/*
 * One news comment read from JSON, with setters for every field and isShowAllText kept as extra
 * display state. Two fields use server names through @SerializedName: recdate for recordDate and
 * utype for userType. getLogoUrl and isVerify derive values from the raw logo and user type.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

public class NewsComment {

    //uid
    private String uid;
    //信息id
    private String newsUid;
    //评论
    private String desc;
    //评分
    private int eval;
    //信息评论 0 实名评论，1 匿名评论
    private int anymous;
    //用户ID
    private String userUid;
    //用户名
    private String userName;
    //用户头像
    private String logo;
    //企业微信
    private String v;
    //排序码
    private long rownum;
    //岗位
    private String position;
    //评论时间
    @SerializedName("recdate")
    private String recordDate;
    /**
     * 是否展示评论全部文字
     */
    private boolean isShowAllText;
    /**
     * 用户类型0：普通；1：家庭医生；2：专家；
     */
    @SerializedName("utype")
    private int userType;
    /**
     * Raw type code. Use isVerify for the yes-or-no check.
     */
    public int getUserType() {
        return userType;
    }

    /**
     * Defaults to false. Only the setter or a matching isShowAllText JSON key changes it.
     */
    public boolean isShowAllText() {
        return isShowAllText;
    }

    public void setIsShowAllText(boolean isShowAllText) {
        this.isShowAllText = isShowAllText;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNewsUid() {
        return newsUid;
    }

    public void setNewsUid(String newUid) {
        this.newsUid = newUid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The score is kept as given, and no range is enforced here.
     */
    public int getEval() {
        return eval;
    }

    public void setEval(int eval) {
        this.eval = eval;
    }

    public int getAnymous() {
        return anymous;
    }

    public void setAnymous(int anymous) {
        this.anymous = anymous;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }


    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoUrl() {
        // Returns null for a null logo instead of prefixing BASE_IMAGE_URL. getLogo returns the
        // stored path unchanged.
        return logo == null ? null : XKUrl.BASE_IMAGE_URL + logo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public long getRownum() {
        return rownum;
    }

    public void setRownum(long rownum) {
        this.rownum = rownum;
    }

    /**
     * Any type of 1 or above counts: 1 and 2 give true, while 0 or a negative value gives false.
     */
    public boolean isVerify() {
        return userType >= 1;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "NewsComment{" +
                "uid='" + uid + '\'' +
                ", newUid='" + newsUid + '\'' +
                ", desc='" + desc + '\'' +
                ", eval=" + eval +
                ", anymous=" + anymous +
                ", userUid='" + userUid + '\'' +
                ", userName='" + userName + '\'' +
                ", logo='" + logo + '\'' +
                ", position='" + position + '\'' +
                ", v='" + v + '\'' +
                ", rownum=" + rownum +
                '}';
    }
}
