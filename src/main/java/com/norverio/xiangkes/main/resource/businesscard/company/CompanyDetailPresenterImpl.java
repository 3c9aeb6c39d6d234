/*
 * Loads a company's detail, then further pages of its employees, from the network and drives the
 * CompanyDetailView with the results. getCompanyDetail stores the first CompanyDetail from the
 * response. getMoreCompanyEmployee appends each later page into that stored object's resource
 * list, so the detail load must have succeeded before any load-more call. Paging stops once a
 * response holds fewer than PAGE_SIZE entries.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import com.norverio.xiangkes.base.bean.CompanyDetail;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class CompanyDetailPresenterImpl extends CompanyDetailPresenter {
    private static final int DEFAULT_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private CompanyDetail mCompanyDetail;
    /**
     * The detail response counts as page 1, so the first load-more raises this to 2 before
     * sending.
     */
    private int mCurrentPage = DEFAULT_PAGE;

    @Override
    public void getCompanyDetail(String orgId) {
        getView().showLoadingView();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_COMPANY_INFORMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("orgUid", orgId)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<CompanyDetail>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<CompanyDetail> entity) {
                // Only the first element of the "rows" list is used; an empty list throws
                // IndexOutOfBoundsException here.
                mCompanyDetail = entity.get(0);
                // A short first page means no more employees exist: 12 resources disables
                // load-more, while exactly 20 leaves it on.
                if (mCompanyDetail.getResourceList().size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                getView().showData(mCompanyDetail);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }


    @Override
    public void getMoreCompanyEmployee(String orgId) {
        // Incremented before the request so the body carries the new page number; the error path
        // below undoes it.
        mCurrentPage++;
        getView().showLoadingMore();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_COMPANY_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody("orgUid", orgId)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> entity) {
                getView().dismissLoadingMore();
                // A page of 7 is taken as the last; a full page of 20 keeps load-more on, even if
                // the next page comes back empty.
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                // Appending into the stored object lets showData refresh the adapter that already
                // holds it.
                mCompanyDetail.getResourceList().addAll(entity);
                getView().showData(mCompanyDetail);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // the page failed to load, so request it again next time
                mCurrentPage--;
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
