/*
 * Uploads a chosen image as a user's avatar and keeps the local user in step with the server. The
 * request is a POST to the image endpoint carrying the file, the user's server id and fixed type
 * fields. On success the returned string becomes the avatar, the user is saved and the view is
 * told. On error the view shows the response message. The loading dialog opened first is dismissed
 * on both paths.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class EditBasicInfoPresenterImpl extends EditBasicInfoPresenter {

    @Override
    public void updateUserAvatar(String filePath, final User user) {
        getView().showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.POST_IMG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .addImageFile(filePath)
                .addBody("userUid", user.getServerId())
                .addBody("img", "Head")
                .addBody("filetype", "UserHead")
                .build();
        XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                getView().dismissLoadingDialog();
                user.setAvatar(entity);
                user.save();
                getView().onUserAvatarUploadSuccess(user);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });

    }

}
