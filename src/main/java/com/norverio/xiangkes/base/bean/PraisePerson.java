/*
 * Holds one person from a JSON list parsed by Gson, with a getter and setter for each field.
 * isVerify and getUserAvatarUrl turn the raw verify flag and avatar path into values ready for
 * display. The class is Serializable, so a whole PraisePerson can be passed between components.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.XKUrl;

import java.io.Serializable;

public class PraisePerson implements Serializable {
    private String uid;
    private String name;
    /**
     * Read from the JSON key "logo"; getUserAvatarUrl appends it to XKUrl.BASE_IMAGE_URL.
     */
    @SerializedName("logo")
    private String avatar;
    @SerializedName("min")
    private int postTime;
    @SerializedName("v")
    private int verify;
    private int expert;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPostTime() {
        return postTime;
    }

    public void setPostTime(int postTime) {
        this.postTime = postTime;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }

    /**
     * True only when verify is exactly 1; any other value counts as unverified, including the
     * default 0 left when the key is absent.
     */
    public boolean isVerify() {
        return verify == 1;
    }

    /**
     * A null avatar stays null; otherwise the base URL is prefixed, so "a.jpg" becomes the base
     * URL followed by "a.jpg".
     */
    public String getUserAvatarUrl() {
        if (avatar == null) {
            return null;
        }
        return XKUrl.BASE_IMAGE_URL + avatar;
    }

    /**
     * Prints only uid and name; the other fields are left out.
     */
    @Override
    public String toString() {
        return "PraisePerson{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
