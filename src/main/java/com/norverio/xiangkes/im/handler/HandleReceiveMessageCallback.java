/*
 * Receive-side handlers report here: first after the message is saved, then once a media download
 * succeeds or fails.
 */
package com.norverio.xiangkes.im.handler;

import com.norverio.xiangkes.im.bean.XKMessage;

public interface HandleReceiveMessageCallback {
    void onMessageSaveToDB(XKMessage xkMessage);
    void onMessageDownloadSuccess(XKMessage xkMessage);
    void onMessageDownloadFail(XKMessage xkMessage);
}
