/*
 * Fetches an organization's people list in pages of 20 and feeds it to the view.
 * getCompanyResource restarts at page 1 and replaces the cached list, while getMoreCompanyResource
 * asks for the following page and appends to that list. Both post the caller's condition map plus
 * page, row size and orgUid, and both read the rows key of the response. The page counter and
 * mResourceList are shared between the two methods, and the same list object is passed to showData
 * each time.
 */
package com.norverio.xiangkes.main.resource.category.companyresource;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyResourcePresenterImpl extends CompanyResourcePresenter {

    private static final int DEFAULT_PAGE = 1;

    private static final int PAGE_SIZE = 20;

    /**
     * Number of the last page requested. It is advanced before a load-more request and rolled back
     * if that request fails.
     */
    private int mCurrentPage = DEFAULT_PAGE;

    /**
     * Rows accumulated across pages. The view receives this list by reference.
     */
    private List<Resource> mResourceList = new ArrayList<>();

    @Override
    public void getCompanyResource(String orgUid, HashMap<String, String> condition) {
        mCurrentPage = DEFAULT_PAGE;
        getView().showLoadingView();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_COMPANY_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody(condition)
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody("orgUid", orgUid)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> entity) {
                if (entity.isEmpty()) {
                    getView().showNoDataView();
                } else {
                    // A short first page means nothing is left to fetch: for example, 12 rows
                    // against a page size of 20 turns load-more off.
                    if (entity.size() < PAGE_SIZE) {
                        getView().disableLoadingMore();
                    }
                    mResourceList.clear();
                    mResourceList.addAll(entity);
                    getView().showData(mResourceList);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreCompanyResource(String orgUid, HashMap<String, String> condition) {
        // Incremented before the request is built so the body carries the new page number; right
        // after a first load this sends page 2.
        mCurrentPage ++;
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_COMPANY_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody(condition)
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody("orgUid", orgUid)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> entity) {
                getView().dismissLoadingMore();
                // With 20 rows already shown, a second page of 7 rows disables further loading and
                // leaves 27 rows in the list.
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mResourceList.addAll(entity);
                getView().showData(mResourceList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // Undoes the increment so the next load-more retries the same page instead of
                // skipping it.
                mCurrentPage --;
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
