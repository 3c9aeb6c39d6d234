/*
 * Gathers registration input through setters before it is sent as one JSON body. Name, mobile,
 * verify code and invite code can be read back; password, app name, uuid and os type cannot.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 注册数据，作为JSON发送("userData")，字段名即服务端的key。password is already MD5-hashed.
 */
public class RegisterEntity {
    private String name;
    private String mobile;
    private String password;
    //短信验证码
    private String verify;
    //邀请码
    private String invite;
    private String appname;
    private String uuid;
    //1 Android
    private int ostype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stores the string exactly as given, with no hashing done here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * ostype stays 0 when setOstype is never called, and 0 is not the Android value.
     */
    public void setOstype(int ostype) {
        this.ostype = ostype;
    }
}
