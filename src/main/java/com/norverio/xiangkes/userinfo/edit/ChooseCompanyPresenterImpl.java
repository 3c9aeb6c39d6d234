/*
 * Searches organisations by name, 20 per page, for the company picker. getCompanyList starts a new
 * search at page 1 and clears the collected results, while getMoreCompanyList appends the next
 * page. Both post to the same endpoint and share mCurrentPage and mCompanyInfoList. A page shorter
 * than 20 turns load-more off, and a new search turns it back on.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.CompanyInfo;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseCompanyPresenterImpl extends ChooseCompanyPresenter {

    private static final int PAGE_SIZE = 20;
    private int mCurrentPage = 1;
    /**
     * A single list instance kept for the presenter's lifetime. It is cleared and refilled in
     * place and passed to showData on every result.
     */
    private List<CompanyInfo> mCompanyInfoList = new ArrayList<>();

    @Override
    public void getCompanyList(String companyName) {
        // Re-enables paging that an earlier short page switched off.
        getView().enableLoadingMore();
        mCompanyInfoList.clear();
        getView().showLoadingView();
        mCurrentPage = 1;
        // Each keystroke can start a search, so XKNetwork is asked to cancel its current request
        // before the new one is sent.
        XKNetwork.getInstance().cancelCurrentRequest();
        // The body sends the page size as "row" and the page number as "page"; the result list is
        // read from the "rows" key of the response.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SEARCH_ORG_NAME)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("orgName", companyName)
                .addBody("row", PAGE_SIZE)
                .addBody("page", mCurrentPage)
                .build();

        XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<List<CompanyInfo>>() {

            @Override
            public void onSuccess(XKResponse xkResponse, List<CompanyInfo> entity) {
                if (entity.isEmpty()) {
                    getView().showNoDataView();
                } else {
                    // For 45 matches, pages 1 and 2 hold 20 each and stay pageable, while page 3
                    // holds 5 and switches load-more off.
                    if (entity.size() < PAGE_SIZE) {
                        getView().disableLoadingMore();
                    }
                    // Cleared again so the list holds only this first page before showing it.
                    mCompanyInfoList.clear();
                    mCompanyInfoList.addAll(entity);
                    getView().showData(mCompanyInfoList);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // On failure the error view replaces the list, and the page number stays at 1.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreCompanyList(String companyName) {
        getView().showLoadingMore();
        // The page number advances before sending and is rolled back on error, so a retry asks
        // for the same page.
        mCurrentPage++;
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SEARCH_ORG_NAME)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("orgName", companyName)
                .addBody("row", PAGE_SIZE)
                .addBody("page", mCurrentPage)
                .build();

        XKNetwork.getInstance().sendImgFileRequest(xkRequest, new XKResponseListener<List<CompanyInfo>>() {

            @Override
            public void onSuccess(XKResponse xkResponse, List<CompanyInfo> entity) {
                getView().dismissLoadingMore();
                // If the previous page held exactly 20, this request can return 0 rows. Since 0 is
                // below 20, paging stops and nothing is added.
                if (entity.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mCompanyInfoList.addAll(entity);
                getView().showData(mCompanyInfoList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                mCurrentPage--;
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
