/*
 * Mutable event filled through setters with a completion percentage and an optional sex value.
 */
package com.norverio.xiangkes.base.eventbus;

/**
 * 更新用户信息，包括资料完成度和性别
 *
 * 性别为-1时表示不需要更新性别*/
public class UpdateUserInfoEvent {

    /**
     * Stays 0 when setCompletePercentage is never called.
     */
    private int completePercentage;

    private int sex = -1;

    public int getCompletePercentage() {
        return completePercentage;
    }

    public void setCompletePercentage(int completePercentage) {
        this.completePercentage = completePercentage;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * For example, after setSex(1) this returns true; after setSex(-1) it returns false again.
     */
    public boolean needUpdateSex() {
        return sex != -1;
    }


}
