/*
 * Holds one banner entry from the server and turns it into what the banner needs: a full image
 * URL, and a type and id read from the JSON string stored in param. getBannerResourceType and
 * getParamId each parse param again on every call. Both treat a null or empty param as having no
 * target.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerResource implements Serializable {

    private String text;

    private String image;

    private String name;

    private String param;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Joins the shared image base, the stored image path and a fixed suffix; a null image becomes
     * the text "null" in the middle of the URL.
     */
    public String getImageUrl() {
        return XKUrl.BASE_IMAGE_URL + image + "@!advimage";
    }

    public BannerResourceType getBannerResourceType() {
        if (TextUtils.isEmpty(param)) {
            return BannerResourceType.None;
        } else {
            // For example, param {"bizid":"42","biztype":0} parses to type 0, which maps to News,
            // and getParamId then returns "42".
            BannerResourceParams bannerResourceParams = GsonInstance.getGson().fromJson(param, BannerResourceParams.class);
            return BannerResourceType.getReceiveStatus(bannerResourceParams.type);
        }
    }

    public String getParamId() {
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            BannerResourceParams bannerResourceParams = GsonInstance.getGson().fromJson(param, BannerResourceParams.class);
            return bannerResourceParams.id;
        }
    }

    public enum BannerResourceType {
        None(-1),
        News(0),
        Resource(1),
        ExternalLink(255);

        private int value = 1;

        BannerResourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the four constants; any code other than -1, 0, 1 or 255 falls back to
         * None, so callers never get null.
         */
        public static BannerResourceType getReceiveStatus(int value) {
            for (BannerResourceType receiveStatus : BannerResourceType.values()) {
                if (value == receiveStatus.getValue()) {
                    return receiveStatus;
                }
            }

            return None;
        }
    }

    public class BannerResourceParams {
        @SerializedName("bizid")
        String id;

        @SerializedName("biztype")
        int type;
    }
}
