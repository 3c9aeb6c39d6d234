/*
 * Sends the two article operations as POST requests carrying the article's server id, with the
 * user's data attached to each request. Each call shows the loading dialog before sending, and
 * both the success path and the error path dismiss it. On success the passed News is changed and
 * saved locally before the view callback runs, so the activity and the event bus receive the
 * updated object. On error the server's message is shown as a toast and the News is left
 * unchanged.
 */
package com.norverio.xiangkes.share;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class SharePresenterImpl extends SharePresenter {

    @Override
    public void sendAudit(final News news) {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SEND_AUDIT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("newsUid", news.getServerId())
                .build();
        // The request runs asynchronously, and the result arrives only through this listener.
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                // Marks the same News object the activity holds as auditing and saves it, so later
                // clicks on publish for it are ignored.
                news.setAuditing();
                news.save();
                getView().dismissLoadingDialog();
                getView().onSendAuditSuccess(news);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void publishArticle(final News news, final boolean publish) {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.PUBLISH_ARTICLE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("newsUid", news.getServerId())
                .addBody("open", publish)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                news.setPublishStatus(publish);
                news.save();
                getView().dismissLoadingDialog();
                // The flag chooses the callback: true leads to onPublishSuccess, false to
                // onUnpublishSuccess.
                if (publish){
                    getView().onPublishSuccess(news);
                }else {
                    getView().onUnpublishSuccess(news);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // No view callback fires here, so the activity stays open and shows the server's
                // message.
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
