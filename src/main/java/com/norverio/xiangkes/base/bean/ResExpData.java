/*
 * Gathers one resource advantage entry through setters before it is sent. memo is the only field
 * that can be read back.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 资源优势经历的提交数据，作为JSON发送，字段名即服务端的key。
 */
public class ResExpData {
    //优势ID，新建时为null
    private String id;
    //资源(用户)ID
    private String rid;
    private String memo;
    //保留的旧图片名，以","分割
    private String oldimages;

    public void setId(String id) {
        this.id = id;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Stored as given, with no splitting or trimming.
     */
    public void setOldimages(String oldimages) {
        this.oldimages = oldimages;
    }
}
