package com.norverio.xiangkes.base.eventbus;

/**
 * 微信支付结果: the error code the WeChat SDK returned, 0 paid, -1 error, -2 cancelled by the user.
 */
public class WeChatPayResultEvent {

    /**
     * Stored as the SDK gave it; nothing here checks or maps the value.
     */
    private int errorCode;

    public WeChatPayResultEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
