/*
 * Loads category resources from the server in pages and pushes them to the view.
 * getCategoryResource restarts at page 1 for a first load or pull-to-refresh and replaces the
 * list. getMoreCategoryResource asks for the next page and appends to it. Both send the caller's
 * filter map with the page number and PAGE_SIZE. A page shorter than PAGE_SIZE turns load-more
 * off, and only getCategoryResource turns it back on. mCurrentPage is shared by both paths, so a
 * first load must come before any load-more.
 */
package com.norverio.xiangkes.main.resource.category.personal;

import com.norverio.xiangkes.base.bean.Resource;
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

public class CategoryResourcePersonPresenter extends
        CategoryResourceBasePresenter<CategoryResourceBaseView<List<Resource>>> {

    /**
     * One list instance lives for the whole presenter. It is cleared or appended to, and then the
     * same object goes to showData, where the adapter keeps the reference.
     */
    private List<Resource> mResourceList = new ArrayList<>();

    @Override
    public void getCategoryResource(HashMap<String, String> queryHashMap, final boolean refresh) {

        // Load-more is turned back on here because an earlier short page may have turned it off.
        getView().enableLoadingMore();

        mCurrentPage = 1; //每次重新请求，都要从1开始

        // A refresh shows the pull spinner. A first load shows the full-screen loading view
        // instead.
        if (refresh){
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_BY_CATALOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody(queryHashMap) //筛选条件
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> entity) {

                // A short page means no more data. For example, with PAGE_SIZE 10, a result of 7
                // rows turns off load-more.
                if (entity.size() < PAGE_SIZE){
                    getView().disableLoadingMore();
                }

                if (refresh){
                    getView().dismissRefreshing();
                } else {
                    // An empty first load shows the no-data view and returns, leaving the list as
                    // it was. An empty refresh goes on, clears the list and shows it empty.
                    if (entity.isEmpty()){
                        //空数据处理
                        getView().showNoDataView();
                        return;
                    }
                }

                // The list is replaced, not appended, because this path always fetches page 1.
                mResourceList.clear();
                mResourceList.addAll(entity);

                //显示数据，和适配器给出的数据是等量的
                getView().showData(mResourceList);
            }

            @Override
            public void onError(XKResponse xkResponse) {

                // A failed refresh only stops the spinner and keeps the rows already shown. A
                // failed first load switches to the error view.
                if (refresh){
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }

                getView().showToast(xkResponse.getMessage());

            }
        });
    }

    @Override
    public void getMoreCategoryResource(HashMap<String, String> queryHashMap) {

        getView().showLoadingMore(); //显示正在加载中的视图
        // The page number is raised before the request so the body carries the next page. After
        // page 1, this request asks for page 2.
        mCurrentPage ++;

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_BY_CATALOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .addBody(queryHashMap)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> entity) {

                getView().dismissLoadingMore(); //隐藏加载中视图

                // Appending stops after a short page, as in the first-load path.
                if (entity.size() < PAGE_SIZE){
                    getView().disableLoadingMore();
                }

                // Appends to the shared list. The adapter sees the new rows once showData triggers
                // a redraw.
                mResourceList.addAll(entity);

                //显示数据，和适配器给出的数据是等量的
                getView().showData(mResourceList);
            }

            @Override
            public void onError(XKResponse xkResponse) {

                getView().dismissLoadingMore(); //隐藏加载中视图
                // The page number is rolled back so the next attempt asks for the same page again.
                // For example, if page 2 fails, mCurrentPage goes back to 1 and the retry sends 2.
                mCurrentPage --;
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
