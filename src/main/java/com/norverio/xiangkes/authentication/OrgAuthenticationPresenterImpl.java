/*
 * Implements each presenter operation as a single network request whose callbacks drive the
 * attached view. Submitting data and both image uploads show a loading dialog, go through
 * sendImgFileRequest, and dismiss the dialog in both callbacks before reporting success or
 * toasting the server message. The two uploads differ only in their img and filetype fields and in
 * which view method receives the returned string. Fetching information uses the LCE loading view
 * instead and passes the first row to showData or switches to the error view.
 */
package com.norverio.xiangkes.authentication;

import com.norverio.xiangkes.base.bean.OrgData;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.OrgInfo;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class OrgAuthenticationPresenterImpl
    extends OrgAuthenticationPresenter {

  /**
   * The request carries orgData with mode fixed at 1 plus the user data; the edit argument is not
   * part of it.
   */
  @Override public void applyOrgAuthentication(OrgData orgData, int edit) {
    getView().showLoadingDialog();

    XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.SET_ORGANIZATION_INFORMATION)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .addBody("mode", 1)
        .addBody("orgData", orgData)
        .setNeedUserData(true)
        .build();
    XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {

      @Override public void onSuccess(XKResponse xkResponse, Object entity) {
        getView().dismissLoadingDialog();
        // The success entity is ignored; the view is only told that the submission went through.
        getView().submitRequestSuccess();
      }

      @Override public void onError(XKResponse xkResponse) {
        getView().dismissLoadingDialog();
        getView().showToast(xkResponse.getMessage());
      }
    });
  }

  @Override public void updateOrgCertificationImg(String imagePath, String orgId) {

    getView().showLoadingDialog();

    // The file at imagePath is uploaded for the given orgUid, tagged as the licence; the string
    // under the response's message key is treated as the stored image's address and handed to
    // showCertificationImage.
    XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.POST_IMG)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .setExpectKey("message")
        .addImageFile(imagePath)
        .addBody("orgUid", orgId)
        .addBody("img", "licence")
        .addBody("filetype", "OrgnizationLicence")
        .build();

    XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<String>() {

      @Override public void onSuccess(XKResponse xkResponse, String entity) {
        getView().dismissLoadingDialog();
        getView().showCertificationImage(entity);
      }

      @Override public void onError(XKResponse xkResponse) {
        getView().dismissLoadingDialog();
        getView().showToast(xkResponse.getMessage());
      }
    });
  }

  @Override public void updateOrgAvatar(String imagePath, String orgId) {
    getView().showLoadingDialog();

    // Same upload as the licence image except img is logo and filetype is OrgnizationLogo, and the
    // returned string goes to showOrgAvatar.
    XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.POST_IMG)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .setExpectKey("message")
        .addImageFile(imagePath)
        .addBody("orgUid", orgId)
        .addBody("img", "logo")
        .addBody("filetype", "OrgnizationLogo")
        .build();

    XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<String>() {

      @Override public void onSuccess(XKResponse xkResponse, String entity) {
        getView().dismissLoadingDialog();
        getView().showOrgAvatar(entity);
      }

      @Override public void onError(XKResponse xkResponse) {
        getView().dismissLoadingDialog();
        getView().showToast(xkResponse.getMessage());
      }
    });
  }

  @Override public void getOrganizationInformation(final String orgId) {
    // Uses the LCE loading view rather than a loading dialog, so neither callback has a dialog to
    // dismiss.
    getView().showLoadingView();
    XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_COMPANY_INFORMATION)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .addBody("orgUid", orgId)
        .addBody("resource", false)
        .setNeedUserData(true)
        .setExpectKey("rows")
        .build();
    XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<OrgInfo>>() {

      @Override public void onSuccess(XKResponse xkResponse, List<OrgInfo> entity) {
        // Only the first element of the rows list reaches the view.
        getView().showData(entity.get(0));
      }

      @Override public void onError(XKResponse xkResponse) {
        // The error view is shown together with the server's message as a toast.
        getView().showErrorView();
        getView().showToast(xkResponse.getMessage());
      }
    });
  }
}
