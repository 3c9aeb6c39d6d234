/*
 * Maps a numeric status to a verification state, and getValue maps it back.
 */
package com.norverio.xiangkes.base.bean;

public enum VerifyStatus {

    APPLY(0), VERIFYING(2), VERIFY(1);
    int value;

    VerifyStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 0 and 1 are matched; any other number, such as 5, maps to VERIFYING.
     */
    public static VerifyStatus getVerifyStatus(int status) {
        return status == 0 ? APPLY : (status == 1 ? VERIFY : VERIFYING);
    }
}
