package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push as delivered in the extras JSON of the push service: the text shown to the user and the
 * business target ("biz") that decides which screen the push opens.
 */
public class PushMessage implements Serializable {

    private String title;

    private String content;

    /**
     * Null when the extras carry no biz object; check before routing.
     */
    private Biz biz;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Biz getBiz() {
        return biz;
    }

    /**
     * The push target: the business type (a PushBizTypeEnum value), the id it points at (an id,
     * or a url for the link types) and, for links, whether and how the page can be shared.
     */
    public static class Biz implements Serializable {

        /**
         * Both classes are Serializable, so Biz travels with the message when the whole object is
         * put in a Bundle.
         */
        @SerializedName("biztype")
        private int bizType;

        /**
         * For the link types this holds a url, not an id, so it must not be parsed as a number.
         */
        @SerializedName("bizid")
        private String bizId;

        //是否可以分享 0否 1是
        private int share;

        @SerializedName("shareid")
        private String shareId;

        @SerializedName("sharetitle")
        private String shareTitle;

        @SerializedName("sharecontent")
        private String shareContent;

        @SerializedName("shareurl")
        private String shareUrl;

        @SerializedName("shareimage")
        private String shareImage;

        /**
         * Raw share type; no mapping is done here.
         */
        @SerializedName("sharetype")
        private int shareType;

        public int getBizType() {
            return bizType;
        }

        public String getBizId() {
            return bizId;
        }

        /**
         * Only 1 allows sharing; the share fields matter only for link pushes.
         */
        public boolean canShare() {
            return share == 1;
        }

        public String getShareId() {
            return shareId;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareImage() {
            return shareImage;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
