/*
 * Loads companies for a category page by page over POST, keeps the loaded pages in one list, and
 * hands that list to the view after each success. getCategoryResource starts over at page 1,
 * either as a pull-to-refresh or behind the loading panel, and replaces the list.
 * getMoreCategoryResource asks for the next page and appends it. Both methods share mCurrentPage,
 * and load-more is turned off as soon as any page comes back shorter than PAGE_SIZE.
 */
package com.norverio.xiangkes.main.resource.category.company;

import com.norverio.xiangkes.base.bean.ResourceCompany;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.main.resource.category.CategoryResourceBasePresenter;
import com.norverio.xiangkes.main.resource.category.CategoryResourceBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 点击发现页面分类中美容院资源的分发类
 **/

public class CategoryResourceCompanyPresenter extends CategoryResourceBasePresenter<CategoryResourceBaseView<List<ResourceCompany>>> {

    /**
     * Passed by reference to the view on every success, so its contents are what the adapter
     * shows. It is cleared on any first-page success except an empty one that was not a refresh.
     */
    private List<ResourceCompany> mResourceCompanyList = new ArrayList<>();

    /**
     * 发现页面根据分类搜索资源
     *
     * @param hashMap HashMap<String, String>
     */
    @Override
    public void getCategoryResource(HashMap<String, String> hashMap, final boolean shouldRefresh) {
        // Load-more is re-enabled and the page is reset before the request, so a short page from
        // an earlier query does not keep paging switched off for the new one.
        getView().enableLoadingMore();
        mCurrentPage = 1;
        if (shouldRefresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }
        // PAGE_SIZE rows are asked per request, and the same value is the last-page threshold below.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_BY_CATALOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody(hashMap)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<ResourceCompany>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceCompany> resourceCompanyList) {
                // A short page means there are no more rows. With a PAGE_SIZE of 10, a reply of 7
                // companies turns load-more off, while a reply of exactly 10 leaves it on until a
                // later page comes back short.
                if (resourceCompanyList.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                if (shouldRefresh) {
                    getView().dismissRefreshing();
                } else {
                    // An empty first load shows the no-data panel and leaves the list untouched.
                    // An empty refresh instead clears the list and shows it empty.
                    if (resourceCompanyList.isEmpty()) {
                        getView().showNoDataView();
                        return;
                    }
                }
                mResourceCompanyList.clear();
                mResourceCompanyList.addAll(resourceCompanyList);
                getView().showData(mResourceCompanyList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                if (shouldRefresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    /**
     * 加载更多根据分类搜索资源
     *
     * @param hashMap HashMap<String, String>
     */
    @Override
    public void getMoreCategoryResource(HashMap<String, String> hashMap) {
        getView().showLoadingMore();
        ++mCurrentPage;
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_BY_CATALOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody(hashMap)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<ResourceCompany>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceCompany> resourceCompanyList) {
                getView().dismissLoadingMore();
                if (resourceCompanyList.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }
                mResourceCompanyList.addAll(resourceCompanyList);
                getView().showData(mResourceCompanyList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // Undoing the increment makes the next attempt ask for the same page: a failed
                // page 3 resets mCurrentPage to 2, and the retry increments it back to 3.
                --mCurrentPage;
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
