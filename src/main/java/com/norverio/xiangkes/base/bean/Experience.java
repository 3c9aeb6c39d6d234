package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工作或教育经历. For work, location is the company and position the job; for education, the
 * school and the major. Times are "yyyy.MM"; an empty end time means up to now.
 */
public class Experience implements Serializable {
    private String id;
    private String location;
    private String position;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStartTime() {
        // "yyyy.MM" text such as "2015.09"; being fixed width, two such strings compare in date
        // order.
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Empty means ongoing ("up to now"), so don't treat it as missing data.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
