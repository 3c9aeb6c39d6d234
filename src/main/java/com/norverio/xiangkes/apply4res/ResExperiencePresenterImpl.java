/*
 * Sends the user's resource experience entries to the server in one of three ways: a text-only
 * post, a post with image files, or a delete by uid. Each method checks its input, shows a loading
 * dialog, builds an XKRequest that needs user data and hands it to the XKNetwork singleton. Its
 * listener then dismisses the dialog and either calls onComplete on the view or toasts the
 * server's message. The view comes from getView() of the parent presenter, and the callbacks call
 * it again when the response comes back.
 */
package com.norverio.xiangkes.apply4res;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResExpData;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class ResExperiencePresenterImpl extends ResExperiencePresenter {

    @Override
    public void postExperience(ResExpData resExpData, int mode, String strongUid) {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing memo stops here with a
        // toast and no request is sent.
        if (TextUtils.isEmpty(resExpData.getMemo())) {
            getView().showToast(R.string.toast_error_post_moment_cannot_be_empty);
        } else {
            getView().showLoadingDialog();
            // The whole ResExpData object and the mode are the only body fields;
            // setNeedUserData(true) marks the request as carrying user data.
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.SET_RESOURCE_STRONG)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setNeedUserData(true)
                    .addBody("strData", resExpData)
                    .addBody("mode",mode)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    // Both callbacks dismiss the loading dialog first, pairing it with the
                    // showLoadingDialog call made before sending.
                    getView().dismissLoadingDialog();
                    getView().onComplete();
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
    public void postExperienceWithImg(ResExpData resExpData, List<String> imgFilePath,int mode,String strongUid) {
        // Rejected only when the memo is empty and there are also no images. For example, pictures
        // with no text are sent, and so is text with a null image list.
        if (TextUtils.isEmpty(resExpData.getMemo()) && (imgFilePath == null || imgFilePath.isEmpty())) {
            getView().showToast(R.string.toast_error_post_moment_cannot_be_empty);
        } else {
            getView().showLoadingDialog();
            // The paths in imgFilePath travel as the image file list, and filetype "ResStrong"
            // tags the upload. It goes through sendImgFileRequest rather than sendRequest.
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.POST_IMG)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setImageFileList(imgFilePath)
                    .setNeedUserData(true)
                    .addBody("mode",mode)
                    .addBody("strData", resExpData)
                    .addBody("filetype","ResStrong")
                    .build();
            XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    getView().dismissLoadingDialog();
                    getView().onComplete();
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
    public void deleteExperience(String mStrongUid) {
        // A null or empty uid returns silently: no dialog, no toast, and onComplete is not called.
        if (TextUtils.isEmpty(mStrongUid)) {
           return;
        } else {
            getView().showLoadingDialog();
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.DELETE_RESOURCE_STRONG)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setNeedUserData(true)
                    .addBody("strongUid",mStrongUid)
                    .build();
            // Success and failure are handled the same way as in both post methods, so the view
            // gets the same onComplete whichever request finished.
            XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    getView().dismissLoadingDialog();
                    getView().onComplete();
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().dismissLoadingDialog();
                    getView().showToast(xkResponse.getMessage());
                }
            });
        }
    }
}
