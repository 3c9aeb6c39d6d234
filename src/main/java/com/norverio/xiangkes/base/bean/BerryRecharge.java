/*
 * A recharge package read from JSON by Gson. The server keys berry and gift map onto berryCount
 * and giftCount, and the other keys match the field names. Nothing can be changed after parsing.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 莓果充值套餐(deposit_berry.json): pay money yuan, get berry berries plus gift berries.
 */
public class BerryRecharge {
    private String id;
    @SerializedName("berry")
    private int berryCount;
    @SerializedName("gift")
    private int giftCount;
    private float money;

    public String getId() {
        return id;
    }

    public int getBerryCount() {
        return berryCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public float getMoney() {
        return money;
    }
}
