/*
 * A read-only comment on a resource, parsed by Gson. recdate maps to commentDate, and the avatar
 * path becomes either a full url or null.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;

/**
 * 对资源的评价. average is the mean of the four star ratings given.
 */
public class ResourceComment implements Serializable {
    private String id;
    //评价者
    private String uid;
    private String name;
    private String logo;
    private String comment;
    /**
     * A float, so the fraction of the mean is kept: (5+4+4+3)/4 gives 4.0 and (5+5+4+3)/4 gives
     * 4.25.
     */
    private float average;
    @SerializedName("recdate")
    private String commentDate;
    private long rownum;

    public String getName() {
        return name;
    }

    /**
     * Null when the commenter has no avatar.
     */
    public String getCommentPersonImageUrl() {
        return TextUtils.isEmpty(logo) ? null : XKUrl.BASE_IMAGE_URL + logo;
    }

    public String getComment() {
        return comment;
    }

    public float getAverage() {
        return average;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public long getRowNum() {
        return rownum;
    }
}
