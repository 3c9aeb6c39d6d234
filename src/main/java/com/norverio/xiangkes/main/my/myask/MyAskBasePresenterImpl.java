/*
 * Loads two paged lists of Requirement records for one user, one from GET_USERREQUIREMENTS and one
 * from GET_USERANSWEREDEQUIREMENTS, and drives the view's loading, refreshing, empty, error and
 * load-more states. Each list has its own page counter and cached list. A first load or refresh
 * resets its counter to 1 and replaces the list, while a load-more raises the counter and appends.
 * A page shorter than PAGE_SIZE is taken as the last one and turns load-more off.
 */
package com.norverio.xiangkes.main.my.myask;

import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MyAskBasePresenterImpl extends MyAskBasePresenter {
    /**
     * A page with fewer rows than this is treated as the last; for example 20 rows keeps load-more
     * on, 7 rows turns it off.
     */
    private int PAGE_SIZE = 20;

    /**
     * Kept apart so the two lists page independently; each is the page number of the last request
     * sent for its list.
     */
    private int mCurrentRequirementPage = 1;
    private int mCurrentAnswerPage = 1;

    /**
     * These accumulate every loaded page, and the whole list is passed to showData each time, not
     * only the new rows.
     */
    private List<Requirement> mRequirementListRelease = new ArrayList<>();
    private List<Requirement> mRequirementListInvolvement = new ArrayList<>();

    @Override
    public void getUserRequirements(String userUid, final boolean refresh) {
        // Resetting before the request is built makes it always ask for page 1, dropping any later
        // pages reached earlier.
        mCurrentRequirementPage = 1;
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USERREQUIREMENTS).setXkNetworkMethod(XKNetworkMethod.POST).setExpectKey("rows").setNeedUserData(true).addBody("userUid", userUid).addBody("page", mCurrentRequirementPage).build();
        XKNetwork.getInstance().<List<Requirement>>sendRequest(xkRequest, new XKResponseListener<List<Requirement>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Requirement> entity) {
                // A refresh re-enables load-more because an earlier last page may have disabled
                // it; an empty refresh falls through and shows an empty list.
                if (refresh) {
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                } else {
                    // On a first load, no rows shows the no-data view and returns early, leaving
                    // the cached list unchanged.
                    if (entity.isEmpty()) {
                        getView().showNoDataView();
                        return;
                    }
                }
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                // Clearing before adding replaces every previously loaded page with this first
                // page.
                mRequirementListRelease.clear();
                mRequirementListRelease.addAll(entity);
                getView().showData(mRequirementListRelease);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed refresh only hides the indicator so the current rows stay visible,
                // while a failed first load shows the error view; both show the server message.
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });

    }

    @Override
    public void getMoreUserRequirements(String userUid) {
        // Incremented before the request so it asks for the next page; onError steps it back.
        mCurrentRequirementPage++;
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USERREQUIREMENTS).setXkNetworkMethod(XKNetworkMethod.POST).setExpectKey("rows").setNeedUserData(true).addBody("userUid", userUid).addBody("page", mCurrentRequirementPage).build();
        XKNetwork.getInstance().<List<Requirement>>sendRequest(xkRequest, new XKResponseListener<List<Requirement>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Requirement> entity) {
                getView().dismissLoadingMore();
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                // Appended, so showData receives pages 1 through the current one in order.
                mRequirementListRelease.addAll(entity);
                getView().showData(mRequirementListRelease);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // the page was not loaded, so the next attempt asks for it again
                mCurrentRequirementPage--;
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getUserAnsweredRequirements(String uid, final boolean refresh) {
        // Same flow as getUserRequirements, but using the answered endpoint, mCurrentAnswerPage
        // and mRequirementListInvolvement.
        mCurrentAnswerPage = 1;
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USERANSWEREDEQUIREMENTS).setXkNetworkMethod(XKNetworkMethod.POST).setExpectKey("rows").setNeedUserData(true).addBody("userUid", uid).addBody("page", mCurrentAnswerPage).build();
        XKNetwork.getInstance().<List<Requirement>>sendRequest(xkRequest, new XKResponseListener<List<Requirement>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Requirement> entity) {
                if (refresh) {
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                } else {
                    if (entity.isEmpty()) {
                        getView().showNoDataView();
                        return;
                    }
                }
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                // Replaces the involvement list only; the release list is untouched.
                mRequirementListInvolvement.clear();
                mRequirementListInvolvement.addAll(entity);
                getView().showData(mRequirementListInvolvement);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreUserAnsweredRequirements(String uid) {
        // Mirrors getMoreUserRequirements for the answered list and its own counter.
        mCurrentAnswerPage++;
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_USERANSWEREDEQUIREMENTS).setXkNetworkMethod(XKNetworkMethod.POST).setExpectKey("rows").setNeedUserData(true).addBody("userUid", uid).addBody("page", mCurrentAnswerPage).build();
        XKNetwork.getInstance().<List<Requirement>>sendRequest(xkRequest, new XKResponseListener<List<Requirement>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Requirement> entity) {
                getView().dismissLoadingMore();
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mRequirementListInvolvement.addAll(entity);
                getView().showData(mRequirementListInvolvement);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // the page was not loaded, so the next attempt asks for it again
                mCurrentAnswerPage--;
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
