/*
 * Holds the numeric codes the network layer assigns itself, next to two enums that map server
 * codes to named cases. Both getErrorEnum lookups scan values() in order and fall back to a
 * catch-all case instead of returning null.
 */
package com.norverio.xiangkes.base.network;

public class XKErrorCode {
    public static final int ERROR_CODE_FORCE_QUIT = 65535;
    public static final int ERROR_CODE_EXCEPTION = 50000;
    public static final int ERROR_CODE_VOLLEY_ERROR = 50001;

    public static enum LoginApiErrorEnum {
        LOGIN_FAIL(14, "账号或密码不匹配"),
        UNKNOW(1000,"登录失败");

        private int value = 0;
        private String toast = "";

        private LoginApiErrorEnum(int value, String toast) {
            this.value = value;
            this.toast = toast;
        }

        public int getValue() {
            return value;
        }

        public String getToast() {
            return toast;
        }

        /**
         * For example, 14 gives LOGIN_FAIL, while 7 and 1000 both give UNKNOW, so callers cannot
         * tell a real 1000 from an unlisted code.
         */
        public static LoginApiErrorEnum getErrorEnum(int value) {
            for (LoginApiErrorEnum lae : values()) {
                if (value == lae.getValue()) {
                    return lae;
                }
            }
            return UNKNOW;
        }
    }

    public static enum ContactResourceErrorEnum {
        NORMAL(0),
        TimeInvalid(10000),
        BerryUnEnough(10001),
        NonCertified(10002),
        UserInfoNoComplete(10003),
        NotDisturb(10004),
        OverflowMaxCount(10005),
        TryUsedFirstTime(10006),
        Certifying(10007),
        ResourceNotExist(10008),
        UnKnowError(19999);

        private int value = 0;

        private ContactResourceErrorEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * For example, 10003 gives UserInfoNoComplete, while an unlisted value such as 20000 gives
         * UnKnowError, whose own value is 19999.
         */
        public static ContactResourceErrorEnum getErrorEnum(int value) {
            for (ContactResourceErrorEnum cree : values()) {
                if (value == cree.getValue()) {
                    return cree;
                }
            }
            return UnKnowError;
        }
    }

}
