/*
 * One comment read from JSON by Gson. Only rowNum and a debug string are exposed, and logo is
 * mapped onto avatar.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped comment in a moment's comment list; rownum orders the comments and pages them.
 */
public class CommentPerson implements Serializable {
    /**
     * Because the class implements Serializable, every field type must stay serializable; here
     * they are all String or long.
     */
    private String id;
    private String uid;
    private String name;
    @SerializedName("logo")
    private String avatar;
    private String content;
    @SerializedName("rownum")
    private long rowNum;

    public long getRowNum() {
        return rowNum;
    }

    /**
     * Leaves out avatar and rowNum, so the text shows who wrote the comment and what it says.
     */
    @Override
    public String toString() {
        return "CommentPerson{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
