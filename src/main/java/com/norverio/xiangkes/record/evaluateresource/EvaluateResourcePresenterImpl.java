/*
 * Handles the server requests for the evaluation screen. getResourceInformation requests one
 * resource's details and hands the first returned row to the view, or shows the error view with
 * the server's message. evaluateResource first checks the comment length locally. It then posts
 * the whole EvaluateResource as commentData and, on success, shows the server's messages and tells
 * the view it is done.
 */
package com.norverio.xiangkes.record.evaluateresource;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.base.bean.EvaluateResource;
import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class EvaluateResourcePresenterImpl extends EvaluateResourcePresenter {
    /**
     * Lower bound for a non-empty comment; it is also used in the text of the message shown to the
     * user.
     */
    private static final int MIN_COMMENT_LENGTH = 10;

    @Override
    public void evaluateResource(EvaluateResource evaluateResource) {
        // An empty comment passes; only a comment of 1 to 9 characters is refused. For example, a
        // 4-character comment shows the toast, and nothing is sent.
        if(!TextUtils.isEmpty(evaluateResource.getComment()) && evaluateResource.getComment().length() < 10) {
            getView().showToast("评论字数不能少于" + MIN_COMMENT_LENGTH + "个字");
        } else {
            getView().showLoadingDialog();
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.EVALUATE_RESOURCE)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setNeedUserData(true)
                    .addBody("commentData", evaluateResource)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    getView().dismissLoadingDialog();
                    // The optional toast field is shown first when present, followed by the
                    // message, so one success can show two toasts.
                    if (!TextUtils.isEmpty(xkResponse.getToast())) {
                        getView().showToast(xkResponse.getToast());
                    }
                    getView().showToast(xkResponse.getMessage());
                    getView().onEvaluateSuccess();
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().dismissLoadingDialog();
                    getView().showToast(xkResponse.getMessage());
                }
            });
        }
    }

    @Override
    public void getResourceInformation(String resourceId) {
        getView().showLoadingView();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_INFORMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("resUid", resourceId)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<ResourceInformation>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceInformation> entity) {
                // Only the first row of the "rows" list is used, because the view takes a single
                // ResourceInformation.
                getView().showData(entity.get(0));
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
