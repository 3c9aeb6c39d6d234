/*
 * Alipay withdrawal account of one user. Gson reads it using the alipayaccount and alipayname
 * names, and AliAccount$Adapter stores it. The fields are package-private, so the adapter in this
 * package reads and writes them directly.
 */
package com.norverio.xiangkes.base.bean;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.Exclude;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class AliAccount extends BaseModel {

    /**
     * Unique in the table, so a second insert with the same value replaces the old row.
     */
    String userId;

    @SerializedName("alipayaccount")
    String aliWithdrawAccount;

    @SerializedName("alipayname")
    String aliWithdrawName;

    /**
     * Row key the adapter fills in after an insert. Zero means the row is not stored yet.
     */
    @Exclude
    int localId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAliWithdrawAccount() {
        return aliWithdrawAccount;
    }

    public void setAliWithdrawAccount(String aliWithdrawAccount) {
        this.aliWithdrawAccount = aliWithdrawAccount;
    }

    public String getAliWithdrawName() {
        return aliWithdrawName;
    }

    public void setAliWithdrawName(String aliWithdrawName) {
        this.aliWithdrawName = aliWithdrawName;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }
}
