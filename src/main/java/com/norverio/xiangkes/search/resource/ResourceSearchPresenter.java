/*
 * Runs resource searches against the server page by page and keeps the accumulated results. It
 * also manages the local history of resource searches for the current user. searchResource resets
 * paging and replaces the results. searchMoreResource increments the page and appends to them. The
 * history methods filter SearchLog rows by type 2 and the user's server id. The user is loaded
 * once, when the presenter is built.
 */
package com.norverio.xiangkes.search.resource;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.SearchLog;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.search.BaseSearchPresenter;
import com.norverio.xiangkes.search.BaseSearchView;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * ResourceSearchPresenter.java
 * 资源搜索 Presenter
 */
public class ResourceSearchPresenter extends BaseSearchPresenter<BaseSearchView<List<Resource>>> {

    // 默认的页码
    private static final int DEFAULT_START_PAGE = 1;

    // 每页的数据加载个数
    private static final int PAGE_SIZE = 20;

    // 资源搜索结果
    private List<Resource> mResourceSearchResult = new ArrayList<>();

    // 当前的页码
    private int mCurrentPage = DEFAULT_START_PAGE;

    // 当前用户
    private User mUser;

    /**
     * Uses the single User row in the local database. The history methods depend on it for the uid
     * filter.
     */
    public ResourceSearchPresenter() {
        mUser = new Select().from(User.class).querySingle();
    }

    /**
     * 根据搜索词搜索资源
     *
     * @param cityUid    城市 uid
     * @param searchText 搜索词
     */
    public void searchResource(String cityUid, String searchText) {
        // 添加到本地的历史搜索中
        addLocalPreviousSearch(searchText);

        // Loading more is switched back on because an earlier search may have reached its last
        // page and turned it off.
        getView().enableLoadingMore();
        getView().dismissPreviousSearch();
        getView().hideKeyboard();
        getView().showLoadingView();

        // 重置 mCurrentPage 值
        mCurrentPage = DEFAULT_START_PAGE;

        XKRequest xkRequest = new XKRequest.XKRequestBuilder().
                setUrl(XKUrl.SEARCH_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                // 设置需要 UserData
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("cityUid", cityUid)
                .addBody("filter", searchText)
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> resourceList) {
                // An empty first page shows the no-data view and leaves mResourceSearchResult as
                // it was.
                if (resourceList.isEmpty()) {
                    getView().showNoDataView();
                } else {
                    // 如果是最后一页,则禁用加载更多
                    if (resourceList.size() < PAGE_SIZE) {
                        getView().disableLoadingMore();
                    }

                    // A fresh search replaces the earlier results instead of appending to them.
                    mResourceSearchResult.clear();
                    mResourceSearchResult.addAll(resourceList);
                    getView().showData(mResourceSearchResult);
                }
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().showErrorView();
            }
        });
    }

    /**
     * 搜索更多的资源
     *
     * @param cityUid    城市 uid
     * @param searchText 搜索的文本内容
     */
    public void searchMoreResource(String cityUid, String searchText) {
        // 设置当前页码
        ++mCurrentPage;
        // Page 1 with 20 rows becomes page 2 here, and the request then asks for rows 21 to 40.
        getView().showLoadingMore();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder().
                setUrl(XKUrl.SEARCH_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                // 设置需要 UserData
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("cityUid", cityUid)
                .addBody("filter", searchText)
                .addBody("page", mCurrentPage)
                .addBody("row", PAGE_SIZE)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Resource>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<Resource> resourceList) {
                getView().dismissLoadingMore();

                // Same last-page test as the first page. A page of exactly 20 keeps loading more
                // enabled, even if the next page turns out to be empty.
                if (resourceList.size() < PAGE_SIZE) {
                    getView().disableLoadingMore();
                }

                // The new page is appended to the existing results, and the whole list is handed
                // to the view again.
                mResourceSearchResult.addAll(resourceList);
                getView().showData(mResourceSearchResult);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // 请求失败时回退页码
                --mCurrentPage;
                // The earlier results stay on screen. Only the footer is hidden, and the server
                // message is shown.
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    /**
     * 添加搜索记录到本地
     */
    @Override
    public void addLocalPreviousSearch(String searchText) {
        SearchLog searchLog = new SearchLog();
        searchLog.setContent(searchText);
        // The type value 2 is the same one the clear, delete and query methods below filter on.
        searchLog.setType(2);
        searchLog.setUid(mUser.getServerId());
        searchLog.save();
    }

    /**
     * 清除本地的历史搜索记录
     */
    @Override
    public void clearLocalPreviousSearch() {
        // Deletes only this user's rows of type 2, so other kinds of search history stay in place.
        new Delete().from(SearchLog.class)
                .where(Condition.column("type").eq(2), Condition.column("uid").eq(mUser.getServerId()))
                .queryClose();
    }

    /**
     * 删除本地的历史搜索记录中的单个 Item
     *
     * @param searchText 搜索的文本内容
     */
    @Override
    public void deleteLocalPreviousSearch(String searchText) {
        // Removes every row matching this text for the user, so duplicate entries of the same term
        // all go at once.
        new Delete().from(SearchLog.class)
                .where(Condition.column("type").eq(2),
                        Condition.column("content").eq(searchText), Condition.column("uid").eq(mUser.getServerId()))
                .queryClose();
    }

    /**
     * 获取本地历史搜索记录条目
     *
     * @return 获取本地历史搜索记录条目
     */
    @Override
    public List<SearchLog> getLocalPreviousSearch() {
        // Returns the history rows in whatever order the query yields, with no sorting or
        // de-duplication applied.
        List<SearchLog> searchLogList = new Select().from(SearchLog.class)
                .where(Condition.column("type").eq(2), Condition.column("uid").eq(mUser.getServerId()))
                .queryList();
        return searchLogList;
    }

}
