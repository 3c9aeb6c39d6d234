/*
 * Prepares voice messages for sending and downloads received ones. On send, a recording without a
 * remote URL is uploaded first and the returned URL is stored before the payload is wrapped for
 * the callback. On receive, the message is saved and reported at once; the audio is then
 * downloaded to the voice directory. After the download it is saved again with its local path and
 * a DOWNLOADED or FAIL status, and reported through the matching callback.
 */
package com.norverio.xiangkes.im.handler;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageContent;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;

import io.rong.imlib.RongIMClient;

public class XKVoiceMessageHandler extends XKMessageHandler {
    public XKVoiceMessageHandler(XKMessage xkMessage) {
        super(xkMessage);
    }

    @Override
    public void handleSendMessage(final HandleSendMessageCallback handleMessageCallback) {
        final XKVoiceMessage xkVoiceMessage = (XKVoiceMessage) xkMessage.getBusinessContent();

        if (RongIMClient.getInstance() == null) {
            handleMessageCallback.onHandleFail(0, "融云实例为空");
            XKLog.error("message", "发送语音消息，融云实例为空");
        } else {
            // An empty remote URL means the recording has not been uploaded; a resend with a URL
            // skips the upload.
            if (TextUtils.isEmpty(xkVoiceMessage.getRemoteUrl())) {

                // Uploads the local recording with the filetype field set to IMVoice, using the
                // same file-attachment builder call as images.
                XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                        .setUrl(XKUrl.POST_VOICE)
                        .setXkNetworkMethod(XKNetworkMethod.POST)
                        .setExpectKey("message")
                        .addImageFile(xkVoiceMessage.getLocalPath())
                        .addBody("filetype", "IMVoice")
                        .build();

                XKNetwork.getInstance().sendUploadVoiceFileRequest(xkRequest, new XKResponseListener<String>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, String entity) {
                        // The URL is stored before `setBusiness` so the serialized business JSON
                        // carries it.
                        xkVoiceMessage.setVoiceUrl(FileHelper.getInstance().getRemoteVoiceUrl(entity));

                        XKMessageContent xkMessageContent = new XKMessageContent();
                        xkMessageContent.setBusiness(xkMessage.getBusinessContent());
                        xkMessageContent.setSender(xkMessage.getSenderPerson());
                        xkMessageContent.setTarget(xkMessage.getTargetPerson());
                        xkMessageContent.setMessageType(xkMessage.getMessageType());
                        xkMessageContent.setMessageId(xkMessage.getMessageId());

                        if (handleMessageCallback != null) {
                            handleMessageCallback.onHandleSuccess(xkMessageContent);
                        }
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        handleMessageCallback.onHandleFail(0, "file upload fail");
                    }
                });
            }else{
                XKMessageContent xkMessageContent = new XKMessageContent();
                xkMessageContent.setBusiness(xkMessage.getBusinessContent());
                xkMessageContent.setSender(xkMessage.getSenderPerson());
                xkMessageContent.setTarget(xkMessage.getTargetPerson());
                xkMessageContent.setMessageType(xkMessage.getMessageType());
                xkMessageContent.setMessageId(xkMessage.getMessageId());

                if (handleMessageCallback != null) {
                    handleMessageCallback.onHandleSuccess(xkMessageContent);
                }
            }
        }
    }

    @Override
    public void handleReceiveMessage(final HandleReceiveMessageCallback handleMessageCallback) {
        final XKVoiceMessage xkVoiceMessage = (XKVoiceMessage) xkMessage.getBusinessContent();

        // The first save happens before the download, so the message is stored and reported right
        // away. Its status only becomes DOWNLOADED or FAIL once the download ends.
        xkMessage.save();
        handleMessageCallback.onMessageSaveToDB(xkMessage);

        // The file name is the sanitized id plus ".amr". For example, id "m/1" gives "m_1.amr",
        // and a null id gives "null.amr" through string concatenation.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(xkVoiceMessage.getVoiceUrl())
                .setXkNetworkMethod(XKNetworkMethod.GET)
                .setDownFilePath(FileHelper.getInstance().getVoiceFilePath())
                .setDownFileName(toFileName(xkMessage.getMessageId()) + ".amr")
                .build();

        XKNetwork.getInstance().sendDownloadVoiceFileRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                // `entity` is taken as the downloaded file's path and becomes the local path.
                XKLog.error("download voice file: " + entity);
                xkVoiceMessage.setLocalPath(entity);

                // The second save persists both the local path and the new status.
                xkMessage.setXKReceivedStatus(XKMessage.XKReceivedStatus.DOWNLOADED);
                xkMessage.save();

                handleMessageCallback.onMessageDownloadSuccess(xkMessage);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // Saved with FAIL so the stored record shows the failed download; the local path
                // is left unchanged.
                xkMessage.setXKReceivedStatus(XKMessage.XKReceivedStatus.FAIL);
                xkMessage.save();

                handleMessageCallback.onMessageDownloadFail(xkMessage);
            }
        });
    }

    /**
     * Same rule as in the image handler: slashes and backslashes become underscores, and null
     * stays null.
     */
    private static String toFileName(String messageId) {
        if (messageId == null) {
            return null;
        }
        return messageId.replaceAll("[/\\\\]", "_");
    }
}
