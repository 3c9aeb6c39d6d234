/*
 * Receives the outcome of sending an XKMessage: attach-to-DB, success, or error with message and
 * code.
 */
package com.norverio.xiangkes.im.base;

import com.norverio.xiangkes.im.bean.XKMessage;

public interface XKSendMessageCallback {
    public void onAttachToDB(XKMessage xkMessage);
    public void onSendSuccess(XKMessage xkMessage);
    public void onError(XKMessage xkMessage, String errMsg, int errCode);
}
