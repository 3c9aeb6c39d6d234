package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 联系记录: one call or private-message record. send tells an outgoing record from an incoming
 * one, success whether it got through. status for outgoing calls: 1 to be rated, 2 being settled,
 * 3 rated; for messages 0 means sending failed.
 */
public class RecordBean {
    private String id;
    //对方的名字
    private String name;
    private String date;
    //通话时长
    private String duration;
    //本次扣减的莓果
    private int berry;
    private int status;
    private int send;
    private int success;
    @SerializedName("resuid")
    private String resourceUid;
    private long rownum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public int getBerry() {
        return berry;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets the list change the status in place, e.g. from 1 (to be rated) to 3 (rated), without
     * reparsing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only 1 is outgoing; what status means depends on this flag.
     */
    public boolean isSend() {
        return send == 1;
    }

    public boolean isSuccess() {
        return success == 1;
    }

    public String getResourceUid() {
        return resourceUid;
    }

    public long getRownum() {
        return rownum;
    }
}
