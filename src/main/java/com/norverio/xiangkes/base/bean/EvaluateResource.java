/*
 * Collects one rating of a resource through setters before it is sent. Only the comment text can
 * be read back.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 对资源的评价，作为JSON发送("commentData")，字段名即服务端的key。Ratings are whole stars.
 */
public class EvaluateResource {
    private String userId;
    private String resourceUid;
    //联系记录ID
    private String recordId;
    private String comment;
    /**
     * The four ratings default to 0 until their setters run, so a rating that is never set goes
     * out as 0 stars.
     */
    private int service;
    private int quality;
    private int speed;
    private int truth;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResourceUid(String resourceUid) {
        this.resourceUid = resourceUid;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * comment is the only field with a getter, so no other value can be read back from this
     * object.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setService(int service) {
        this.service = service;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTruth(int truth) {
        this.truth = truth;
    }
}
