package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源的优势经历. name, position and resourceAvatar are not sent by the server: the business card
 * copies its owner's onto the item before opening it.
 */
public class ResourceAdvantage implements Serializable {
    private String id;
    private String memo;
    //图片名，以","分割
    private String images;
    private long rownum;

    /**
     * These three are absent from the server JSON, so they stay null until set.
     */
    private String name;
    private String position;
    private String resourceAvatar;

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Full image urls, a fresh list each call; empty when there are no images.
     */
    public List<String> getImageList() {
        // Unlike images, the result already carries the host; don't prefix it again.
        List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            // A leading or doubled "," yields empty parts, which the check below skips.
            for (String image : images.split(",")) {
                if (!TextUtils.isEmpty(image.trim())) {
                    imageList.add(XKUrl.BASE_IMAGE_URL + image.trim());
                }
            }
        }
        return imageList;
    }

    public long getRowNum() {
        return rownum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getResourceAvatar() {
        return resourceAvatar;
    }

    public void setResourceAvatar(String resourceAvatar) {
        this.resourceAvatar = resourceAvatar;
    }
}
