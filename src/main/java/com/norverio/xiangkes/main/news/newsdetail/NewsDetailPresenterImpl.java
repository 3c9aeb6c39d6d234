/*
 * Drives the news detail screen by sending POST requests through the shared network singleton to
 * fetch one news item, collect or uncollect it, praise it, submit it for audit and record a share.
 * Results go back to the attached view. Fetch and audit show a loading indicator before the
 * request and clear it in both callbacks. Collect and praise ignore the outcome. Share only shows
 * any toast text the server returns. getNewsDetail and collectNews read the server id of the user
 * loaded at construction, so they need a stored user.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class NewsDetailPresenterImpl extends NewsDetailPresenter {

    /**
     * The one User row read from the local database; DBFlow's querySingle returns null if the
     * table has no rows.
     */
    private User mUser;

    public NewsDetailPresenterImpl() {
        // Read only once, so a user saved or changed after this presenter is built is not seen by
        // later requests.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getNewsDetail(final String newsId) {
        // Stays up until a callback below replaces it with showData or showErrorView.
        getView().showLoadingView();

        // Both the news id and the user id go in the body; the listener is typed List<News> and
        // only the first element is used.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_NEWS_INFO)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("newsUid", newsId)
                .addBody("userUid", mUser.getServerId())
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<News> entity) {
                // An empty result list is treated the same as a failed request.
                if (!entity.isEmpty()) {
                    News news = entity.get(0);
                    //这里要把id塞给news
                    news.setServerId(newsId);
                    // Like the server id above, the owner id comes from this request's own
                    // parameters and is set on the parsed News before the view receives it.
                    news.setBelongUserId(mUser.getServerId());
                    getView().showData(news);
                } else {
                    getView().showErrorView();
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // The error view is shown first, then the server's message as a toast.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void collectNews(String newsId, boolean star) {
        // remove is the inverse of star: star=true sends remove=false, and star=false sends
        // remove=true.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_COLLECT_DATA)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userid", mUser.getServerId())
                .addBody("dataUid", newsId)
                .addBody("remove", !star)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

            }

            @Override
            public void onError(XKResponse xkResponse) {

            }
        });
    }

    @Override
    public void praiseNews(String serverId) {
        // Only the news id is added to the body here; no userUid field is added, unlike
        // getNewsDetail.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.PRAISE_NEWS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("newsUid", serverId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

            }

            @Override
            public void onError(XKResponse xkResponse) {

            }
        });
    }

    @Override
    public void sendAudit(final News news) {
        // A dialog rather than the full loading view; both callbacks dismiss it.
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SEND_AUDIT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("newsUid", news.getServerId())
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                // Local state changes only after the server accepts. The News is marked auditing
                // and saved before the view is told, so onSendAuditSuccess receives the saved
                // object.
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
    public void shareInformation(String mNewsId, int target) {
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SHARE_INFORMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("newsUid", mNewsId)
                .addBody("target", target)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                // The toast appears only when the server sent non-empty toast text; errors are
                // silent.
                if (!TextUtils.isEmpty(xkResponse.getToast())) {
                    getView().showToast(xkResponse.getToast());
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {

            }
        });
    }
}
