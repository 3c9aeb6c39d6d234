/*
 * Holds the app-wide switches and guide settings returned by the server. Gson fills it: annotated
 * fields take lowercase JSON names such as payfunc and guidejson, while successed, force, update
 * and invite match by their own names. guideJson stays a raw string. GuideJson is a separate
 * holder for a biztype and bizid pair.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.ui.ad.AdItem;

public class GlobalConfig {

    /**
     * Gson leaves booleans false and ints 0 when their keys are missing, so an absent flag reads
     * as off.
     */
    private boolean successed;
    @SerializedName("payfunc")
    private boolean payFunction;
    private boolean force;
    private boolean update;
    /**
     * The explicit false is the same as the default, and it stays false when the key is absent.
     */
    private boolean invite = false;
    /**
     * Kept as text. This class does not parse it into GuideJson.
     */
    @SerializedName("guidejson")
    private String guideJson;
    @SerializedName("guide_newsuid")
    private String guideNewsuid;
    @SerializedName("guideenable")
    private boolean guideEnable;
    /**
     * Interval and delay are plain ints, and this class gives them no unit.
     */
    @SerializedName("guideinterval")
    private int guideInterval;
    @SerializedName("guidedelay")
    private int guideDelay;
    @SerializedName("iptelephone")
    private String ipTelephone;

    @SerializedName("guidepictures")
    private String guidePictures;

    public String getGuideJson() {
        return guideJson;
    }

    public boolean isSuccessed() {
        return successed;
    }

    public void setSuccessed(boolean successed) {
        this.successed = successed;
    }

    public boolean isPayFunction() {
        return payFunction;
    }

    public void setPayFunction(boolean payFunction) {
        this.payFunction = payFunction;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public String getGuidePictures() {
        return guidePictures;
    }

    public void setGuidePictures(String guidePictures) {
        this.guidePictures = guidePictures;
    }

    /**
     * These fields sit below the first accessors, but Gson maps them the same way.
     */
    @SerializedName("callberrys")
    private int callBerrys;
    @SerializedName("msgberrys")
    private int msgBerrys;
    @SerializedName("calltime")
    private int callTime;
    @SerializedName("customservice")
    private String customerService;
    @SerializedName("openmall")
    private boolean openMall;

    public int getCallBerrys() {
        return callBerrys;
    }

    public void setCallBerrys(int callBerrys) {
        this.callBerrys = callBerrys;
    }

    public int getMsgBerrys() {
        return msgBerrys;
    }

    public void setMsgBerrys(int msgBerrys) {
        this.msgBerrys = msgBerrys;
    }

    public int getCallTime() {
        return callTime;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public boolean isOpenMall() {
        return openMall;
    }

    public void setOpenMall(boolean openMall) {
        this.openMall = openMall;
    }

    @Override
    public String toString() {
        return "GlobalConfig{" +
                "successed=" + successed +
                ", payFunction=" + payFunction +
                ", force=" + force +
                ", update=" + update +
                ", invite=" + invite +
                ", guidePictures='" + guidePictures + '\'' +
                '}';
    }

    public boolean isGuideEnable() {
        return guideEnable;
    }

    public void setGuideEnable(boolean guideEnable) {
        this.guideEnable = guideEnable;
    }

    public int getGuideInterval() {
        return guideInterval;
    }

    public void setGuideInterval(int guideInterval) {
        this.guideInterval = guideInterval;
    }

    public String getGuideNewsuid() {
        return guideNewsuid;
    }

    public void setGuideNewsuid(String guideNewsuid) {
        this.guideNewsuid = guideNewsuid;
    }

    public int getGuideDelay() {
        return guideDelay;
    }

    public void setGuideDelay(int guideDelay) {
        this.guideDelay = guideDelay;
    }

    public String getIpTelephone() {
        return ipTelephone;
    }

    public void setIpTelephone(String ipTelephone) {
        this.ipTelephone = ipTelephone;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing GlobalConfig.
     */
    public class GuideJson {
        int biztype;
        String bizid;

        public AdItem.BannerResourceType getBiztype() {
            // Converts the raw biztype code through AdItem.BannerResourceType.getReceiveStatus on
            // every call. The int itself is not exposed.
            return AdItem.BannerResourceType.getReceiveStatus(biztype);
        }

        public String getBizid() {
            return bizid;
        }
    }
}
