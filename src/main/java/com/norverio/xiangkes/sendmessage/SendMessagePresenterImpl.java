/*
 * Sends a message to a resource in two steps. A POST to the server comes first, and only if it
 * succeeds is the same text sent as a private IM message. The view learns of success only when the
 * IM layer reports that the message has been stored. Errors from the server request are shown as a
 * toast.
 */
package com.norverio.xiangkes.sendmessage;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.im.base.XKIMManager;
import com.norverio.xiangkes.im.base.XKSendMessageCallback;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.rong.imlib.model.Conversation;

public class SendMessagePresenterImpl extends SendMessagePresenter {

    private User mUser;

    public SendMessagePresenterImpl() {
        // Reads the single local User row. Its name is sent as resName with every request.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void sendMessage(final String resourceId, final String content) {
        // Empty text stops here with a toast, before any loading dialog or request.
        if (TextUtils.isEmpty(content)) {
            getView().showToast("输入内容不能为空");
            return;
        }

        // Each path that continues past here dismisses this dialog in one of the two callbacks
        // below.
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SEND_MESSAGE_TO_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("resUid", resourceId)
                .addBody("content", content)
                .addBody("resName", mUser.getName())
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object t) {
                // The dialog closes as soon as the server replies, before the IM send has
                // finished.
                getView().dismissLoadingDialog();

                // The resource id is used as the private conversation's target id.
                XKIMManager.getInstance().sendTextMessage(Conversation.ConversationType.PRIVATE, resourceId, content, new XKSendMessageCallback() {
                    @Override
                    public void onSendSuccess(XKMessage xkMessage) {
                        //do nothing
                    }

                    @Override
                    public void onAttachToDB(XKMessage xkMessage) {
                        // Success is reported once the message is stored locally, not when
                        // delivery is confirmed.
                        getView().onSendMessageSuccess();
                    }

                    @Override
                    public void onError(XKMessage xkMessage, String message, int code) {
                        //do nothing
                    }
                });

            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });


    }
}
