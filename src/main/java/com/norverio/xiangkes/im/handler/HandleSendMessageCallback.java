package com.norverio.xiangkes.im.handler;

import io.rong.imlib.model.MessageContent;

/**
 * Send-side handlers deliver the built `MessageContent` on success, or an error code and text on
 * failure.
 */
public interface HandleSendMessageCallback {
    void onHandleSuccess(MessageContent messageContent);

    void onHandleProgress(int progress);

    void onHandleFail(int errorCode, String errorMessage);
}
