/*
 * Holds four counters for a user parsed from JSON, each mapped from a short JSON key to a
 * descriptive field name. The counters are ints, so an absent key leaves the count at 0.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserUsage implements Serializable {
    @SerializedName("follow")
    private int followCount;
    /**
     * Read from "followme", which is a separate key from "follow".
     */
    @SerializedName("followme")
    private int fansCount;
    @SerializedName("show")
    private int momentCount;
    @SerializedName("article")
    private int articleCount;

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(int momentCount) {
        this.momentCount = momentCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }
}
