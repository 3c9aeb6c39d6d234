/*
 * Gathers one answer to a requirement through setters before it is sent. There are no getters.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 回答的提交数据，作为JSON发送，字段名即服务端的key。
 */
public class ReplyData {
    private String requirementId;
    private String requirementUserId;
    private String userId;
    private String content;
    //是否匿名 0否 1是
    private int anony;
    //是否公开
    private boolean ispublic;

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public void setRequirementUserId(String requirementUserId) {
        this.requirementUserId = requirementUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * anony is an int flag while ispublic is a boolean, so Gson writes one as a number and the
     * other as true or false.
     */
    public void setAnony(int anony) {
        this.anony = anony;
    }

    public void setIspublic(boolean ispublic) {
        this.ispublic = ispublic;
    }
}
