/*
 * Checks requirement data and sends create, update and delete requests through the XKNetwork
 * singleton, then reports each outcome to the view. Every request first shows the loading dialog.
 * Both the success and the error callbacks dismiss it before they call the view or toast the
 * server message. The two image variants use sendImgFileRequest against the image-upload URL and
 * differ only in the "mode" body value, 0 for create and 1 for update. Delete also posts an
 * UpdateRequirementEvent on the event bus before it tells the view. Every create and update method
 * runs isRequirementDataValid first, but delete does not.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.RequirementData;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateRequirementEvent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class AskCreatePresenterImpl extends AskCreatePresenter {

    @Override
    public void createRequirement(final RequirementData requirementData) {

        // When validation fails it has already shown its own toast, so nothing is sent and no
        // loading dialog appears.
        if (isRequirementDataValid(requirementData)) {

            //显示 loading dialog
            getView().showLoadingDialog();

            // The whole RequirementData object goes under a single body key. With expect key "id"
            // and a String-typed listener, the entity given to onSuccess is passed to the view as
            // the new requirement's uid.
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.CREATE_REQUIREMENT)
                    .setExpectKey("id")
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setNeedUserData(true)
                    .addBody("reqiureData", requirementData)
                    .build();

            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
                @Override
                public void onSuccess(XKResponse xkResponse, String entity) {

                    // The dialog is dismissed first, so the view's callback runs with no loading
                    // dialog left on screen.
                    getView().dismissLoadingDialog();

                    getView().onCreateAskSuccess(entity);
                }

                @Override
                public void onError(XKResponse xkResponse) {

                    getView().dismissLoadingDialog();

                    //显示错误信息
                    getView().showToast(xkResponse.getMessage());
                }
            });
        }
    }

    @Override
    public void updateRequirement(final RequirementData requirementData,String reqUid) {

        if (isRequirementDataValid(requirementData)) {

            //显示 loading dialog
            getView().showLoadingDialog();

            // Unlike create, each field is sent separately next to reqUid, including oldimages. No
            // expect key is set, so the listener is typed Object and ignores the entity.
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.UPDATE_REQUIREMENT)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setNeedUserData(true)
                    .addBody("reqUid",reqUid)
                    .addBody("title",requirementData.getTitle())
                    .addBody("content",requirementData.getContent())
                    .addBody("budget",requirementData.getBudget())
                    .addBody("enddate",requirementData.getEnddate())
                    .addBody("anony",requirementData.isAnony())
                    .addBody("oldimages",requirementData.getOldimages())
                    .build();

            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {

                    getView().dismissLoadingDialog();

                    // The view gets back the same local requirementData that was sent, not data
                    // from the response. The parameter is final so the anonymous listener can
                    // capture it.
                    getView().onUpdateSuccess(requirementData);
                }

                @Override
                public void onError(XKResponse xkResponse) {

                    getView().dismissLoadingDialog();

                    //显示错误信息
                    getView().showToast(xkResponse.getMessage());
                }
            });
        }
    }

    @Override
    public void createRequirementWithImage(final RequirementData requirementData,List<String> imgFilePath) {

         if (isRequirementDataValid(requirementData)) {

             //显示 loading dialog
             getView().showLoadingDialog();

              /*
            发送创建提问请求
             */
             XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                     .setUrl(XKUrl.POST_IMG)
                     .setXkNetworkMethod(XKNetworkMethod.POST)
                     .setImageFileList(imgFilePath)
                     .setNeedUserData(true)
                     .setExpectKey("id")
                     .addBody("mode", 0)
                     .addBody("reqData", requirementData)
                     .addBody("filetype", "Requirement")
                     .build();


             XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<String>() {
                 @Override
                 public void onSuccess(XKResponse xkResponse, String requiremnetId) {

                     getView().dismissLoadingDialog();

                     // The response message is forwarded next to the id as the view's second
                     // argument.
                     getView().onCreateAskSuccessWithImage(requiremnetId,xkResponse.getMessage());
                 }

                 @Override
                 public void onError(XKResponse xkResponse) {

                     getView().dismissLoadingDialog();

                     //显示错误信息
                     getView().showToast(xkResponse.getMessage());
                 }
             });
         }
    }

    @Override
    public void updateRequirementWithImage(final RequirementData requirementData,List<String> imgFilePath) {
        // Unlike updateRequirement, no reqUid is added, so the request carries only the
        // requirement data and the image list.
        if (isRequirementDataValid(requirementData)) {

            //显示 loading dialog
            getView().showLoadingDialog();

              /*
            发送修改提问请求
             */
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.POST_IMG)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setImageFileList(imgFilePath)
                    .setNeedUserData(true)
                    .addBody("mode", 1)
                    .addBody("reqData", requirementData)
                    .addBody("filetype", "Requirement")
                    .build();


            XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {

                    getView().dismissLoadingDialog();

                    getView().onUpdateSuccess(requirementData);
                }

                @Override
                public void onError(XKResponse xkResponse) {

                    getView().dismissLoadingDialog();

                    //显示错误信息
                    getView().showToast(xkResponse.getMessage());
                }
            });
        }
    }

    /**
     * There is no validation step, so the loading dialog appears at once for any reqUid.
     */
    @Override
    public void deleteRequirement(String reqUid) {

        //显示 loading dialog
        getView().showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.DELETE_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("reqUid",reqUid)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {

                getView().dismissLoadingDialog();


                // The event is posted before onDeleteSuccess, so subscribers to
                // UpdateRequirementEvent are notified before the view's own callback runs.
                EventBusManager.getEventBus().post(new UpdateRequirementEvent());

                getView().onDeleteSuccess();
            }

            @Override
            public void onError(XKResponse xkResponse) {

                getView().dismissLoadingDialog();

                //显示错误信息
                if (TextUtils.isEmpty(xkResponse.getMessage())) {
                    getView().showToast("删除失败");
                } else {
                    getView().showToast(xkResponse.getMessage());
                }

            }
        });

    }



    /**
     * The title is checked before the content, so when both are empty only the title toast
     * appears. isEmpty does not trim, so a title of " " passes.
     */
    public boolean isRequirementDataValid(RequirementData requirementData) {
        if (TextUtils.isEmpty(requirementData.getTitle())) {
            getView().showToast(R.string.toast_error_create_ask_title);
            return false;
        } else if (TextUtils.isEmpty(requirementData.getContent())) {
            getView().showToast(R.string.toast_error_create_ask_content);
            return false;
        }

        return true;
    }
}
