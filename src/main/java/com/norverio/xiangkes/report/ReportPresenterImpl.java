/*
 * Sends a report to the server in one of two ways and passes the outcome back to the view. Both
 * methods show a loading dialog first and dismiss it on success and on error alike, so it never
 * stays up after a reply. Success calls onReportSuccess, and an error shows the server's message
 * as a toast.
 */
package com.norverio.xiangkes.report;

import com.norverio.xiangkes.base.bean.ReportData;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

/**
 * Project: Xiangkes
 * Package: com.norverio.xiangkes.report
 * <p>
 * 类名描述：举报数据处理
 */
public class ReportPresenterImpl extends ReportPresenter {
  @Override
  public void reportPerson(ReportData reportData) {
    getView().showLoadingDialog();
    // Plain report: a POST to the report endpoint with the ReportData as its body, flagged to
    // carry user data.
    XKRequest xkRequest = new XKRequest.XKRequestBuilder()
        .setUrl(XKUrl.REPORT_CONTENT)
        .setNeedUserData(true)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .addBody("reportData", reportData)
        .build();

    XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
      @Override
      public void onSuccess(XKResponse xkResponse, Object entity) {
        getView().dismissLoadingDialog();
        getView().onReportSuccess();
      }

      @Override
      public void onError(XKResponse xkResponse) {
        getView().dismissLoadingDialog();
        getView().showToast(xkResponse.getMessage());
      }
    });

  }

  @Override
  public void reportPersonWithImg(ReportData reportData, List<String> images) {
    getView().showLoadingDialog();
    // Image report: the file list goes to the image endpoint through the file upload call, and
    // filetype marks the uploads as report content.
    XKRequest xkRequest = new XKRequest.XKRequestBuilder()
        .setUrl(XKUrl.POST_IMG)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .setImageFileList(images)
        .addBody("reportData", reportData)
        .addBody("filetype", "ReportContent")
        .build();
    XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<Object>() {
      @Override
      public void onSuccess(XKResponse xkResponse, Object entity) {
        getView().dismissLoadingDialog();
        getView().onReportSuccess();
      }

      @Override
      public void onError(XKResponse xkResponse) {
        getView().dismissLoadingDialog();
        getView().showToast(xkResponse.getMessage());
      }
    });

  }
}
