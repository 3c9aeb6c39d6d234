/*
 * Receives the outcome of a connect operation: success, a failure carrying the client's error
 * code, or a token error.
 */
package com.norverio.xiangkes.im.base;

import io.rong.imlib.RongIMClient;

/**
 * XKConnectCallback listener for connect operation
 */
public interface XKConnectCallback {
    void onConnectSuccess();

    void onError(RongIMClient.ErrorCode error);

    void onTokenError();
}
