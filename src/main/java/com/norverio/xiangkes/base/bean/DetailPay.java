package com.norverio.xiangkes.base.bean;

/**
 * 钱包收支明细. type 1 is income and 0 an expense, as in BerryLog; total is the amount as the
 * server formats it, e.g. "12.50".
 */
public class DetailPay {
    private int type;
    /**
     * Kept as the server's string, so it is shown without float rounding.
     */
    private String total;
    //摘要
    private String memo;
    //yyyy-MM-dd HH:mm:ss
    private String date;
    private long rownum;

    public boolean isExpense() {
        // Only 0 is an expense; 1 and any other value read as income.
        return type == 0;
    }

    public String getTotal() {
        return total;
    }

    public String getMemo() {
        return memo;
    }

    public String getDate() {
        return date;
    }

    public long getRowNum() {
        return rownum;
    }
}
