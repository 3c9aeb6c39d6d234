/*
 * Gathers a company verification request through setters before it is sent. Only the city id, the
 * logo and the licence can be read back.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 企业认证的提交数据，作为JSON发送，字段名即服务端的key。
 */
public class OrgData {
    //企业ID
    private String id;
    //提交者ID
    private String uid;
    //企业名称
    private String oname;
    //城市ID及名称
    private String cid;
    private String cname;
    private String logo;
    private String memo;
    //营业执照图片
    private String licence;
    //来源，2为尚无执照的企业
    private int from;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    /**
     * cid has a getter but cname does not, so the city id can be checked after it is set, while
     * the name can't.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    /**
     * from stays 0 when setFrom is never called.
     */
    public void setFrom(int from) {
        this.from = from;
    }
}
