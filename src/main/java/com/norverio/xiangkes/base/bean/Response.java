/*
 * Holds one reply in a thread as parsed from JSON, plus one flag, isShowAllText, that the client
 * itself sets. Each 0 or 1 int field has an is-method that reads it as a boolean. getAvatarUrl
 * builds a full image URL from logo. The class is Serializable, so a whole reply can be passed
 * between components.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;

public class Response implements Serializable {
    private String id;
    private String uid;
    private String content;
    private int minute;
    private String recdate;
    private long rownum; // 楼层
    private int anony; // 是否匿名回复
    /**
     * The JSON key "public" is a Java keyword, so the field needs another name and this annotation
     * maps the key to it.
     */
    @SerializedName("public")
    private int ipublic; // 是否公开
    private String company;
    private int realpublic;
    private int accept; // 是不是最优的回答
    @SerializedName("utype")
    private int userType; // 用户身份
    private String logo;
    private String name;
    private int v;
    private String position;

    /**
     * Starts false after parsing unless the JSON happens to contain a key of the same name;
     * setIsShowAllText changes it afterwards.
     */
    private boolean isShowAllText;

    public int getUserType() {
        return userType;
    }

    public boolean isShowAllText() {
        return isShowAllText;
    }

    public void setIsShowAllText(boolean isShowAllText) {
        this.isShowAllText = isShowAllText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getRecdate() {
        return recdate;
    }

    public void setRecdate(String recdate) {
        this.recdate = recdate;
    }

    public long getRownum() {
        return rownum;
    }

    public void setRownum(long rownum) {
        this.rownum = rownum;
    }

    public int getAnony() {
        return anony;
    }

    public void setAnony(int anony) {
        this.anony = anony;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getRealpublic() {
        return realpublic;
    }

    public void setRealpublic(int realpublic) {
        this.realpublic = realpublic;
    }

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getIpublic() {
        return ipublic;
    }

    public void setIpublic(int ipublic) {
        this.ipublic = ipublic;
    }

    /**
     * Concatenates the base URL and logo with no null check, so a null logo appears in the result
     * as the text "null".
     */
    public String getAvatarUrl() {
        return XKUrl.BASE_IMAGE_URL + logo;
    }

    /**
     * realpublic and ipublic are separate flags; each is true only when it is exactly 1.
     */
    public boolean isRealpublic() {
        return realpublic == 1;
    }

    public boolean isPublic() {
        return ipublic == 1;
    }

    public boolean isAnony() {
        return anony == 1;
    }

    /**
     * Decided by userType being positive, not by the v field, so v has no effect here; for
     * example, userType 2 gives true and userType 0 gives false.
     */
    public boolean isV() {
        return userType > 0;
    }

    public boolean isAccept() {
        return accept == 1;
    }
}
