/*
 * Prepares image messages for sending and stores received ones. On send, an image without a remote
 * URL is first uploaded; the thumbnail is then Base64-encoded into the payload and wrapped in an
 * `XKMessageContent` for the callback. An image that already has a URL is wrapped at once. On
 * receive, the embedded Base64 thumbnail is written to a file, the Base64 is cleared, and the
 * message is marked downloaded, saved and reported.
 */
package com.norverio.xiangkes.im.handler;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;
import android.util.Base64;

import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;
import com.norverio.xiangkes.im.bean.XKImageMessage;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessageContent;

import io.rong.common.FileUtils;
import io.rong.imlib.RongIMClient;

import java.io.File;

public class XKImageMessageHandler extends XKMessageHandler {

    public XKImageMessageHandler(XKMessage xkMessage) {
        super(xkMessage);
    }

    @Override
    public void handleSendMessage(final HandleSendMessageCallback handleMessageCallback) {

        final XKImageMessage xkImageMessage = (XKImageMessage) xkMessage.getBusinessContent();

        // With no RongIMClient instance, sending fails with code 0 and no content is built.
        if (RongIMClient.getInstance() == null) {
            handleMessageCallback.onHandleFail(0, "融云实例为空");
            XKLog.error("message", "发送语音消息，融云实例为空");
        } else {
            // An empty remote URL means the image was never uploaded; a resend that already has a
            // URL skips the upload.
            if (TextUtils.isEmpty(xkImageMessage.getRemoteUrl())) {
                // Uploads the large local image as a multipart request with the filetype field set
                // to IMPicture.
                XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                        .setUrl(XKUrl.POST_IMG)
                        .setXkNetworkMethod(XKNetworkMethod.POST)
                        .setExpectKey("message")
                        .addImageFile(xkImageMessage.getLocalBigImagePath())
                        .addBody("filetype", "IMPicture")
                        .build();

                XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<String>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, String entity) {
                        // The thumbnail is read only after the upload succeeds. A null path, or a
                        // file that does not exist (`getBase64FromFile` then returns null), fails
                        // the send even though the upload finished.
                        if (xkImageMessage.getLocalThumbnailPath() == null) {
                            handleMessageCallback.onHandleFail(0, "找不到缩略图");
                        } else {
                            String content = getBase64FromFile(xkImageMessage.getLocalThumbnailPath());
                            if (TextUtils.isEmpty(content)) {
                                handleMessageCallback.onHandleFail(0, "base 64编码失败");
                            } else {
                                // The URL and Base64 are set before `setBusiness`, because that
                                // call serializes the business object at once.
                                xkImageMessage.setRemoteUrl(FileHelper.getInstance().getRemoteImageUrl(entity));
                                xkImageMessage.setBase64(content);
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
                    public void onError(XKResponse xkResponse) {
                        handleMessageCallback.onHandleFail(0, "file upload fail");
                    }
                });
            } else {
                // Already uploaded: the payload is built from whatever URL and Base64 the business
                // object already holds, with nothing recomputed.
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
    public void handleReceiveMessage(HandleReceiveMessageCallback handleMessageCallback) {
        // The thumbnail file is named from the message id after `toFileName` replaces path
        // separators.
        XKImageMessage xkImageMessage = (XKImageMessage) xkMessage.getBusinessContent();
        // base64 转换成缩略图
        xkImageMessage.setLocalThumbnailPath(FileHelper.getInstance().getImageThumbNailPathWithBase64(xkImageMessage.getBase64(), toFileName(xkMessage.getMessageId())));
        // Cleared before `save` so the stored message keeps only the thumbnail file path, not the
        // inline data.
        xkImageMessage.setBase64(null);

        // Images count as downloaded once the thumbnail is written; the large image is not fetched
        // here.
        xkMessage.setXKReceivedStatus(XKMessage.XKReceivedStatus.DOWNLOADED);
        xkMessage.save();
        handleMessageCallback.onMessageSaveToDB(xkMessage);
    }

    /**
     * Replaces each forward or back slash with an underscore so the id cannot form subdirectories.
     * For example, "a/b\c" becomes "a_b_c", and null stays null.
     */
    private static String toFileName(String messageId) {
        if (messageId == null) {
            return null;
        }
        return messageId.replaceAll("[/\\\\]", "_");
    }

    /**
     * Reads the whole file and encodes it with NO_WRAP, giving one line with no newlines. Returns
     * null when the file does not exist.
     */
    private String getBase64FromFile(String localThumbnailPath) {

        File file = new File(localThumbnailPath);
        if(file.exists()){
            byte[] bytes = FileUtils.file2byte(file);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }

        return null;
    }
}
