/*
 * Holds one banner ad entry: an image path, text, a name, a display duration in seconds, and a
 * JSON string param. Accessors build the full image URL and the duration in milliseconds. They
 * also parse param with the shared Gson instance into BannerResourceParams, which names the click
 * target (news, resource or external link) and the share options. getBannerResourceType and
 * getParamId parse param again on each call, while the share getters go through
 * getBannerResourceParams, which caches the result.
 */
package com.norverio.xiangkes.base.ui.ad;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.bean.GsonInstance;

import java.io.Serializable;

public class AdItem implements Serializable {
    private String image;
    private String text;
    private String name;
    private String param;
    private int duration;
    private transient BannerResourceParams bannerResourceParams;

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

    public String getImageUrl() {
        // The stored image is a relative path appended to the base image URL.
        return XKUrl.BASE_IMAGE_URL + image;
    }

    public int getDuration() {
        // Converts seconds to milliseconds, so 5 gives 5000. Zero or negative gives 0, which
        // AdViewPager treats as "stay on this page".
        return duration <= 0 ? 0 : duration * 1000;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * A null or empty param gives None. Otherwise biztype is mapped through getReceiveStatus. A
     * missing biztype leaves the int at 0, which maps to News.
     */
    public BannerResourceType getBannerResourceType() {
        if (TextUtils.isEmpty(param))
            return BannerResourceType.None;
        BannerResourceParams bannerResourceParams = GsonInstance.getGson().fromJson(param, BannerResourceParams.class);
        return BannerResourceType.getReceiveStatus(bannerResourceParams.type);
    }

    /**
     * Returns bizid, which AdViewPager uses as the target id for news and resources and as the
     * page URL for external links.
     */
    public String getParamId() {
        if (TextUtils.isEmpty(param))
            return null;
        BannerResourceParams bannerResourceParams = GsonInstance.getGson().fromJson(param, BannerResourceParams.class);
        return bannerResourceParams.id;
    }

    /**
     * True only when param is present and its share value is exactly 1.
     */
    public boolean canShare() {
        return !TextUtils.isEmpty(param) ? getBannerResourceParams().share == 1 : false;
    }

    /**
     * Returns "" when param is empty. Otherwise it returns the parsed value, which stays null if
     * the JSON lacks the key.
     */
    public String getShareTitle() {
        return TextUtils.isEmpty(param) ? "" : getBannerResourceParams().shareTitle;
    }

    public String getShareId() {
        return TextUtils.isEmpty(param) ? "" : getBannerResourceParams().shareId;
    }

    public String getShareContent() {
        return TextUtils.isEmpty(param) ? "" : getBannerResourceParams().shareContent;
    }

    public String getShareImageUrl() {
        return TextUtils.isEmpty(param) ? "" : getBannerResourceParams().shareImage;
    }

    public String getShareUrl() {
        return TextUtils.isEmpty(param) ? "" : getBannerResourceParams().shareUrl;
    }

    public int getShareType() {
        return TextUtils.isEmpty(param) ? 0 : getBannerResourceParams().shareType;
    }

    /**
     * Returns null when param is empty; otherwise it parses on first use and caches the result.
     * Because param has no setter, the cache cannot go stale. The field is transient, so it is not
     * serialized and is re-parsed after deserialization.
     */
    public BannerResourceParams getBannerResourceParams() {
        if (TextUtils.isEmpty(param))
            return null;
        if (bannerResourceParams == null)
            bannerResourceParams = GsonInstance.getGson().fromJson(param, BannerResourceParams.class);
        return bannerResourceParams;
    }

    /**
     * The codes match the biztype values in param, with 255 marking an external link.
     */
    public enum BannerResourceType {
        None(-1), News(0), Resource(1), ExternalLink(255);
        private int value = 1;

        private BannerResourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans all constants linearly. Any unmatched code, such as 7, falls back to None.
         */
        public static BannerResourceType getReceiveStatus(int value) {
            BannerResourceType[] values = BannerResourceType.values();
            for (int i = 0; i < values.length; i++) {
                if (value == values[i].getValue()) {
                    return values[i];
                }
            }
            return None;
        }
    }

    /**
     * Gson target for the param JSON. The keys are the SerializedName values, and share has no
     * annotation, so its key is "share".
     */
    public class BannerResourceParams {
        // 类型0:新闻,1:供需
        @SerializedName("biztype")
        int type;
        @SerializedName("bizid")
        String id;

        //是否支持分享   0 不支持 1支持
        int share;
        //分享id
        @SerializedName("shareid")
        String shareId;
        //分享标题
        @SerializedName("sharetitle")
        String shareTitle;
        //分享内容
        @SerializedName("sharecontent")
        String shareContent;
        //分享图片
        @SerializedName("shareimage")
        String shareImage;
        //分享链接
        @SerializedName("shareurl")
        String shareUrl;
        //分享类型
        @SerializedName("sharetype")
        int shareType;
    }
}
