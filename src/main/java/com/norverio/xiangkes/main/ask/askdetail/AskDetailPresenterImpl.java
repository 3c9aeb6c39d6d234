/*
 * Presenter for the question-detail screen. Each method builds a POST XKRequest, sends it through
 * the XKNetwork singleton, and reports the outcome to the view from the listener callbacks.
 * getRequirementDetail loads the first page and replaces both the cached requirement and the
 * response list; getMoreResponse then appends further pages, sending the row number of the last
 * cached response as a paging cursor. The two lists and mLastResponseIndex are shared by those two
 * calls, so a detail load must come first; otherwise the cursor is still 0 and the requirement
 * list is empty. The delete, adopt and refresh calls only switch loading indicators and notify the
 * view.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.RequirementDetail;
import com.norverio.xiangkes.base.bean.Response;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.XKLog;

import java.util.ArrayList;
import java.util.List;

public class AskDetailPresenterImpl extends AskDetailPresenter {

    /**
     * Answers shown under the requirement, in the order the server returns them; replaced by a
     * detail load and appended to by each further page.
     */
    private List<Response> mResponseList;
    /**
     * Holds at most one requirement, taken from the detail response; it is kept as a list because
     * showResponseContent takes lists.
     */
    private List<Requirement> mRequirementList;

    /**
     * Row number of the last cached response, sent as "rownum" for the next page. For example, if
     * the last row of the first page has rownum 20, the next request carries 20.
     */
    private long mLastResponseIndex;

    /**
     * Expected rows per page. A page with fewer rows than this is treated as the last one and
     * turns off load-more.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Both lists exist from construction, so the callbacks can clear and add to them without null
     * checks.
     */
    public AskDetailPresenterImpl() {
        mResponseList = new ArrayList<>();
        mRequirementList = new ArrayList<>();
    }

    @Override
    public void getMoreResponse(String topicId) {
        // The load-more footer is shown before sending; both callbacks dismiss it again.
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_ANSWERS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("topicUid", topicId)
                .addBody("rownum", mLastResponseIndex)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<List<Response>>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, List<Response> entity) {
                        getView().dismissLoadingMore();
                        // A short page, such as 7 rows against PAGE_SIZE 20, means there are no
                        // more answers, so load-more is disabled before the rows are shown.
                        if(entity.size() < PAGE_SIZE)
                            getView().disableLoadingMore();
                        mResponseList.addAll(entity);
                        // The cursor moves to the last row just appended, so the next call
                        // continues after it.
                        mLastResponseIndex = mResponseList.get(mResponseList.size() - 1).getRownum();
                        // The whole list is redrawn together with the cached requirement, not just
                        // the new rows.
                        getView().showResponseContent(mRequirementList, mResponseList);
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingMore();
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }

    @Override
    public void deleteAnswer(String responseId) {
        getView().showLoadingDialog();
        // Removes one answer by its id. On success the view handles the follow-up through
        // deleteSuccess; the cached lists are not changed here.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.DELETE_ANSWER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("answerUid", responseId)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        getView().dismissLoadingDialog();
                        getView().deleteSuccess();
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingDialog();
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }

    @Override
    public void adoptAnswer(String requirementId, String responseId
            , String responseUser) {
        getView().showLoadingDialog();
        // Adopting sends the answer id, the requirement id and the answer's author together;
        // success is passed to the view through adoptSuccess.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.BONUS_ANSWER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("answerUid", responseId)
                .addBody("reqUid", requirementId)
                .addBody("answerUser", responseUser)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        getView().dismissLoadingDialog();
                        XKLog.error("采纳成功");
                        getView().adoptSuccess();
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingDialog();
                        getView().showToast(xkResponse.getMessage());
                        XKLog.error("采纳失败");
                    }
                });
    }

    @Override
    public void getRequirementDetail(String requirementId, String userId, boolean isPullToRefresh) {
        // The flag chooses the indicator: a pull refresh keeps the current content visible, while
        // a first load shows the full loading view.
        if(isPullToRefresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        // Unlike the other requests, this one does not call setNeedUserData and instead passes the
        // user id as "userUid".
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_REQUIREMENTDETAIL)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("topicUid", requirementId)
                .addBody("userUid", userId)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<RequirementDetail>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, RequirementDetail entity) {

                        // Load-more is re-enabled on refresh because an earlier short page may
                        // have disabled it; the size check below can disable it again.
                        if (isPullToRefresh) {
                            getView().dismissRefreshing();
                            getView().enableLoadingMore();
                        }
                        // A null detail shows the no-data view and leaves the cached lists as they
                        // were.
                        if(entity == null) {
                            getView().showNoDataView();
                            return;
                        }

                        // The answers come from getFooter(). Fewer than PAGE_SIZE of them means
                        // every answer fits on this one page.
                        if (entity.getFooter().size() < PAGE_SIZE)
                            getView().disableLoadingMore();

                        mRequirementList.clear();
                        // Only the first element of getRows() is kept as the requirement.
                        mRequirementList.add(entity.getRows().get(0));

                        mResponseList.clear();
                        mResponseList.addAll(entity.getFooter());
                        // With no answers, the cursor keeps its previous value.
                        if(!mResponseList.isEmpty())
                            mLastResponseIndex = mResponseList.get(mResponseList.size() - 1).getRownum();
                        getView().showDataView();
                        getView().showResponseContent(mRequirementList, mResponseList);
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        // Error code 65534 is handled as "no data": the no-data view is shown and
                        // no toast appears.
                        if(xkResponse.getErrorCode() == 65534) {
                            getView().showNoDataView();
                        } else {
                            // For other errors, a pull refresh only stops its spinner and keeps
                            // the current content, while a first load switches to the error view.
                            if(isPullToRefresh)
                                getView().dismissRefreshing();
                            else
                                getView().showErrorView();

                            getView().showToast(xkResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void deleteRequirement(String requirementId) {
        getView().showLoadingDialog();
        // Deleting the requirement reports success through operationSuccess, the same callback
        // refreshRequirement uses.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.DELETE_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("reqUid", requirementId)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        getView().dismissLoadingDialog();
                        getView().operationSuccess();
                        XKLog.error("删除成功");
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingDialog();
                        getView().showToast(xkResponse.getMessage());
                        XKLog.error("删除失败");
                    }
                });
    }

    @Override
    public void refreshRequirement(String requirementId) {
        getView().showRefreshing();
        // Uses the refresh indicator rather than a dialog. A failure is only logged; no toast is
        // shown.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.REFRESH_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("reqUid", requirementId)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        getView().dismissRefreshing();
                        getView().operationSuccess();
                        XKLog.error("刷新成功");
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissRefreshing();
                        XKLog.error("刷新失败");
                    }
                });
    }
}
