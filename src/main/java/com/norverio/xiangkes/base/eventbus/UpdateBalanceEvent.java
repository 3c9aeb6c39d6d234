/*
 * Event carrying a new wallet balance as a double, fixed at construction.
 */
package com.norverio.xiangkes.base.eventbus;

/**
 * 钱包余额更新事件*/
public class UpdateBalanceEvent {

    private double balance;

    public UpdateBalanceEvent(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }
}
