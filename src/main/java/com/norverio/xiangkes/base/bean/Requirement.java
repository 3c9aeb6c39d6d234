/*
 * A question read from JSON by Gson, together with the asker's profile fields, the answer count,
 * the reward and 0/1 state flags. getImageList turns the comma-separated images string into full
 * urls. setClosed is the only setter, so closing is the one state the client changes on the parsed
 * object.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问(需求)。Flags are 0/1 ints read by the is* methods.
 */
public class Requirement implements Serializable {
    private String id;
    //提问者ID
    private String uid;
    private String title;
    private String content;
    //图片名，以","分割，空字符串为无图片
    private String images;
    //提问者信息
    private String name;
    private String logo;
    private String position;
    private String company;
    private int v;
    @SerializedName("utype")
    private int userType;
    private String recdate;
    private long rownum;
    //回答数
    private int acnt;
    //悬赏金额
    private float money;
    //是否悬赏
    private int b;
    //是否已关闭
    private int closed;
    //是否被采纳为最佳
    private int best;
    //是否匿名
    private int anony;
    //当前用户的回答ID，没有回答为null
    private String myansw;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    /**
     * The image names as full urls on the image host; a fresh list each call, empty when there
     * are no images. ",a.jpg,b.jpg" gives two urls.
     */
    public List<String> getImageList() {
        // Each piece is trimmed before the image-host prefix is added, so " a.jpg" becomes
        // BASE_IMAGE_URL + "a.jpg".
        List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            // String.split drops trailing empty pieces but keeps leading and inner ones. The
            // isEmpty check below removes those, so "a.jpg,,b.jpg" still gives two urls.
            for (String image : images.split(",")) {
                if (!TextUtils.isEmpty(image.trim())) {
                    imageList.add(XKUrl.BASE_IMAGE_URL + image.trim());
                }
            }
        }
        return imageList;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored avatar path with no image-host prefix, unlike getImageList.
     */
    public String getLogo() {
        return logo;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public boolean isV() {
        return v == 1;
    }

    public int getUserType() {
        return userType;
    }

    public String getRecdate() {
        return recdate;
    }

    public long getRownum() {
        return rownum;
    }

    public int getAcnt() {
        return acnt;
    }

    /**
     * A float, so a reward such as 12.5 keeps its fraction.
     */
    public float getMoney() {
        return money;
    }

    /**
     * True only when b is exactly 1. Any other value, including 0 from a missing key, reads as
     * false.
     */
    public boolean isb() {
        return b == 1;
    }

    public boolean isClosed() {
        return closed == 1;
    }

    /**
     * Takes the raw int, so only 1 makes isClosed report true; 0 or 2 both read as open.
     */
    public void setClosed(int closed) {
        this.closed = closed;
    }

    public boolean isBest() {
        return best == 1;
    }

    public boolean isAnony() {
        return anony == 1;
    }

    public String getMyansw() {
        return myansw;
    }
}
