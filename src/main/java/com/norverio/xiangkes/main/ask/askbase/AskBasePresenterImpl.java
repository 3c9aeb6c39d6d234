/*
 * Loads pages of requirements and banner ads over the network and pushes them to an AskBaseView.
 * mCurrentPage is shared state: a latest load resets it to 1 and replaces both lists, a more load
 * increments it before building its request and appends the results, and a failed more load
 * decrements it so the same page is requested again. A response shorter than PAGE_SIZE turns
 * loading more off. The publish check is a separate request whose success opens the create screen.
 */
package com.norverio.xiangkes.main.ask.askbase;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.ad.AdItem;
import com.norverio.xiangkes.base.ui.ad.AdTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class AskBasePresenterImpl extends AskBasePresenter {
    private List<Requirement> mRequirementList;
    private List<AdItem> mAdItems;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The page number sent in each request body; it must be updated before a request is built,
     * since the builders read it.
     */
    private int mCurrentPage = 1;

    public AskBasePresenterImpl() {
        // Both lists are created once and afterwards only cleared or appended to, so references
        // already handed to the view stay the same objects.
        mRequirementList = new ArrayList<>();
        mAdItems = new ArrayList<>();
    }

    /**
     * 获取最新需求
     *
     * @param userUid
     * @param refresh 是否是刷新类型下载
     */
    @Override
    public void getLatestRequirement(String userUid, final boolean refresh) {
        // Resetting before the request is built means a latest load always asks for page 1.
        mCurrentPage = 1;
        if (refresh) {
            // A refresh shows the refresh indicator; otherwise a full loading view is shown and
            // later replaced by data, the empty view or the error view.
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = getRefreshRequirementRequest(userUid);
        XKNetwork.getInstance().sendRequest(xkRequest,
                new XKResponseListener<List<Requirement>>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, List<Requirement> entity) {
                        if (refresh) {
                            getView().dismissRefreshing();
                            // Loading more is turned back on only after a refresh, and the next
                            // check can turn it off again.
                            getView().enableLoadingMore();
                        }
                        // Example: 12 rows, fewer than PAGE_SIZE 20, means there is no further
                        // page, so loading more is disabled.
                        if (entity.size() < PAGE_SIZE) {
                            getView().disableLoadingMore();
                        }
                        // The list is cleared and refilled in place rather than replaced.
                        mRequirementList.clear();
                        mRequirementList.addAll(entity);

                        mAdItems.clear();
                        // The ads come from the silder element of the same response; when it is
                        // absent the ad list stays empty.
                        if (xkResponse.getJsonElement("silder") != null) {
                            List<AdItem> adItems = GsonInstance.getGson().fromJson(
                                    xkResponse
                                            .getJsonElement("silder"),
                                    new TypeToken<List<AdItem>>(){}.getType());
                            //对广告图进行裁剪
                            for (AdItem adItem : adItems){
                                // A fixed suffix is appended to each ad image path before the item
                                // is stored.
                                adItem.setImage(adItem.getImage() + "@!req-advimage");
                            }
                            mAdItems.addAll(adItems);
                        }

                        // An empty first page shows the empty view only on a full load; on a
                        // refresh the current view stays, apart from the refresh and loading-more
                        // changes above.
                        if (!mRequirementList.isEmpty()) {
                            getView().showRequirementWithBannerAd(mRequirementList, mAdItems);
                        } else if (!refresh) {
                            getView().showNoDataView();
                        }
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        // On failure a refresh keeps the current content and only stops its
                        // indicator, while a full load switches to the error view; both then show
                        // the response message, and mCurrentPage stays at 1.
                        if (refresh) {
                            getView().dismissRefreshing();
                        } else {
                            getView().showErrorView();
                        }
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }

    /**
     * 获取更多需求项
     *
     * @param userUid
     */
    @Override
    public void getMoreRequirement(String userUid) {
        // Incremented before the request is built because getMoreRequirementRequest reads
        // mCurrentPage; e.g. after a latest load this sends page 2.
        mCurrentPage++;

        XKRequest xkRequest = getMoreRequirementRequest(userUid);
        XKNetwork.getInstance().sendRequest(xkRequest,
                new XKResponseListener<List<Requirement>>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, List<Requirement> entity) {
                        getView().dismissLoadingMore();
                        if (entity.size() < PAGE_SIZE) {
                            getView().disableLoadingMore();
                        }
                        mRequirementList.addAll(entity);
                        // The whole accumulated list is passed to the view, not just the new page.
                        getView().showData(mRequirementList);
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        // 加载失败时回退页码,下次重新请求同一页
                        mCurrentPage--;
                        // Loading more is left enabled after a failure, so the next attempt asks
                        // for the same page again.
                        getView().dismissLoadingMore();
                    }
                });
    }

    /**
     * 验证是否可以发布问题
     */
    @Override
    public void CheckUserCanPublishQuestionToday() {
        // The dialog covers the request and is dismissed on both success and error.
        getView().showLoadingDialog();
        // No body fields are added; the response is read under the error key.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.CHECK_USERCANPUBLISHQUESTIONTODAY)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("error")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest,
                new XKResponseListener<Integer>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Integer entity) {
                        getView().dismissLoadingDialog();
                        // Any success, whatever integer comes back, opens the create screen.
                        getView().startCreateActivity();
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingDialog();
                        //自定义错误错误码errorCode==1 时,弹出xkRespons的toast信息
                        if (xkResponse.getErrorCode() == 1) {
                            if (!TextUtils.isEmpty(xkResponse.getToast())){
                                getView().showErrorDialog(xkResponse.getToast());
                            }
                        } else {
                            getView().showToast(xkResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取刷新请求的XKRequest
     *
     * @return 刷新请求的XKRequest
     */
    public XKRequest getRefreshRequirementRequest(String userUid) {
        // Differs from getMoreRequirementRequest only by the advLocation field, taken from
        // AdTypeEnum.REQUIREMENT_BANNER.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("userUid", userUid)
                .addBody("page", mCurrentPage)
                .addBody("advLocation", AdTypeEnum.REQUIREMENT_BANNER.getValue())
                .build();
        return xkRequest;
    }

    /**
     * 获取更多请求的XKRequest
     *
     * @return 更多请求的XKRequest
     */
    public XKRequest getMoreRequirementRequest(String userUid) {
        // Same endpoint and expected key as the refresh request but without advLocation; the page
        // is read from mCurrentPage when the request is built.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_REQUIREMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("userUid", userUid)
                .addBody("page", mCurrentPage)
                .build();
        return xkRequest;
    }
}
