/*
 * Read-only transaction row. The fields are private and there are no setters, so values can only
 * be filled by reflection.
 */
package com.norverio.xiangkes.base.bean;

/**
 * 我的浆果 交易记录实体
 */

public class BerryLog {

    private int type;//类型 1：加 0：减
    private int berry;//浆果
    private String memo;//摘要
    private String date;//日期
    private float money;//余额,
    private int rownum;//排序码
    private int method;
    /**
     * Codes to compare getMethod against.
     */
    public static final int BALANCE = 0;
    public static final int WXPAY = 1;
    public static final int ALIPAY = 2;

    public int getMethod() {
        return method;
    }

    public float getMoney() {
        return money;
    }

    public int getRownum() {
        return rownum;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public int getBerry() {
        return berry;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isAdd() {
        // Any type other than 1 reads as a deduction, not only 0.
        return type == 1;
    }

}
