/*
 * Holds a question draft built through setters and sent as JSON. budget and enddate have getters
 * but no setters, so they keep what Gson or the defaults gave them (0 and null). The class is
 * Serializable, and every field is a String, an int or a boolean.
 */
package com.norverio.xiangkes.base.bean;

import java.io.Serializable;

/**
 * 提问的提交数据，作为JSON发送，字段名即服务端的key。
 */
public class RequirementData implements Serializable {
    private String id;
    private String userUid;
    private String title;
    private String content;
    //悬赏金额
    private int budget;
    //截止日期
    private String enddate;
    /**
     * A boolean here, unlike the 0/1 int anony flag in Requirement, so it is written as true or
     * false.
     */
    private boolean anony;
    //保留的旧图片名，以","分割
    private String oldimages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBudget() {
        return budget;
    }

    public String getEnddate() {
        return enddate;
    }

    public boolean isAnony() {
        return anony;
    }

    public void setAnony(boolean anony) {
        this.anony = anony;
    }

    public String getOldimages() {
        return oldimages;
    }

    /**
     * Takes the names already joined with commas; nothing is split or trimmed here.
     */
    public void setOldimages(String oldimages) {
        this.oldimages = oldimages;
    }

    /**
     * Covers every field: AskCreateActivity compares two snapshots to detect unsaved edits.
     */
    @Override
    public String toString() {
        // A null field prints as null inside the quotes, for example title='null'. Numbers and the
        // boolean print bare, for example budget=0 and anony=false.
        return "RequirementData{" +
                "id='" + id + '\'' +
                ", userUid='" + userUid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", budget=" + budget +
                ", enddate='" + enddate + '\'' +
                ", anony=" + anony +
                ", oldimages='" + oldimages + '\'' +
                '}';
    }
}
