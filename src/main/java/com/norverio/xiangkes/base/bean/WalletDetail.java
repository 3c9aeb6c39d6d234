package com.norverio.xiangkes.base.bean;

import com.norverio.xiangkes.base.network.Exclude;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Cached wallet state of one user: the balance and whether a pay password is set. userId is
 * unique, so saving a fresh WalletDetail for the same user replaces the cached row.
 */
public class WalletDetail extends BaseModel {

    String userId;

    /**
     * Stored as REAL.
     */
    double balance;

    /**
     * Stored as an integer through the Boolean type converter.
     */
    boolean existPassword;

    /**
     * Autoincrement key, 0 until the row is inserted. Saving a fresh object for the same user
     * gives the row a new value.
     */
    @Exclude
    int localId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean getExistPassword() {
        return existPassword;
    }

    public void setExistPassword(boolean existPassword) {
        this.existPassword = existPassword;
    }
}
