/*
 * Sends the two self-authentication requests and reports the outcome to the view. Each method
 * shows the loading dialog first, and both response callbacks dismiss it, so the dialog closes
 * whether the request succeeds or fails. The application request and the image upload are
 * independent calls: nothing here orders them or shares state between them.
 */
package com.norverio.xiangkes.authentication;

import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class SelfAuthenticationPresenterImpl extends SelfAuthenticationPresenter {
    @Override
    public void applySelfAuthentication() {
        getView().showLoadingDialog();
        XKRequest xkRequest=new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.APPLY_ADD_V)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                getView().submitRequestSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void updateUserCertificationImg(String url,String userUid,UserVerifyImageModEnum mod) {
        getView().showLoadingDialog();
        XKRequest xkRequest=new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.POST_IMG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .addImageFile(url)
                .addBody("userUid",userUid)
                .addBody("img","verify")
                .addBody("filetype","UserVerify")
                .addBody("verifyImageType",mod.getValue())
                .build();
        XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                getView().dismissLoadingDialog();
                getView().onCertificationImageUploadSuccess(entity);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
