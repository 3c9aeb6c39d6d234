/*
 * Runs news keyword searches against the server and keeps the search history in the local
 * database. searchNews logs the keyword, resets the view and loads the first page into a list the
 * presenter holds. searchMoreNews appends the next page, using the last held item's row number as
 * the cursor. History rows carry type 0 and the current user's server id, and each history query
 * filters on both.
 */
package com.norverio.xiangkes.search.news;

import com.norverio.xiangkes.base.bean.News;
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

public class NewsSearchPresenter extends BaseSearchPresenter<BaseSearchView<List<News>>> {
    /**
     * A reply shorter than this many items is treated as the last page, and loading more is turned
     * off.
     */
    private static final int PAGE_SIZE = 20;
    private List<News> mNewsList = new ArrayList<News>();
    /**
     * The row number of the last news item held, sent as rownum to ask for the page that follows
     * it.
     */
    private long mLastNewsIndex;
    private User mUser;
    public NewsSearchPresenter() {
        // Reads a single User row when the presenter is built. Its server id scopes every history
        // read and write.
        mUser = new Select().from(User.class).querySingle();
    }

    public void searchNews(String str){
        // The keyword is saved to history before the request is sent, so it is logged even if the
        // search fails.
        addLocalPreviousSearch(str);
        // Loading more is turned back on, because a short page from an earlier search may have
        // turned it off.
        getView().enableLoadingMore();
        getView().dismissPreviousSearch();
        getView().hideKeyboard();
        getView().showLoadingView();
        XKRequest request = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_NEWS_LIST).
                setXkNetworkMethod(XKNetworkMethod.POST).setExpectKey("rows").addBody("searchValue", str).build();
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse response, List<News> entity) {
                if(entity.isEmpty()){

                    getView().showNoDataView();

                }
                else {
                    if(entity.size() < PAGE_SIZE){
                        getView().disableLoadingMore();
                    }
                    // A new search replaces the held list instead of appending to it. For example,
                    // a reply of 12 items replaces whatever was held and, being under 20, also
                    // turns off loading more.
                    mNewsList.clear();
                    mNewsList.addAll(entity);
                    if(!mNewsList.isEmpty())
                        mLastNewsIndex = mNewsList.get(mNewsList.size() - 1).getRowNum();
                    getView().showData(mNewsList);}
            }

            @Override
            public void onError(XKResponse errorResponse) {
                getView().showErrorView();
                getView().showToast(errorResponse.getMessage());
            }
        });
    }

    public void searchMoreNews(String keyword) {
        getView().showLoadingMore();
        XKRequest request = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_NEWS_LIST).
                setXkNetworkMethod(XKNetworkMethod.POST).setExpectKey("rows").addBody("searchValue", keyword)
                .addBody("rownum", mLastNewsIndex).build();
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(XKResponse response, List<News> entity) {
                getView().dismissLoadingMore();
                // A page of, say, 7 items ends paging. A page of exactly 20 leaves loading more
                // on, so one more request may come back empty.
                if(entity.size() < PAGE_SIZE){
                    getView().disableLoadingMore();
                }
                mNewsList.addAll(entity);
                // The cursor moves to the last item of the combined list, so the next request
                // continues after it.
                mLastNewsIndex = mNewsList.get(mNewsList.size() - 1).getRowNum();
                getView().showData(mNewsList);
            }

            @Override
            public void onError(XKResponse errorResponse) {
                getView().dismissLoadingMore();
                getView().showToast(errorResponse.getMessage());
            }
        });
    }



    @Override
    public void addLocalPreviousSearch(String keyword) {
        SearchLog searchLog = new SearchLog();
        searchLog.setContent(keyword);
        // Type 0 marks news searches, and the other history methods match on the same value.
        searchLog.setType(0);
        searchLog.setUid(mUser.getServerId());
        searchLog.save();
    }

    @Override
    public void clearLocalPreviousSearch() {
        new Delete().from(SearchLog.class).where(Condition.column("type").eq(0),
                Condition.column("uid").eq(mUser.getServerId())).queryClose();
    }

    @Override
    public void deleteLocalPreviousSearch(String keyword) {
        // Removes every row with this keyword from this user's news history, duplicates included.
        new Delete().from(SearchLog.class).where(Condition.column("type").eq(0), Condition.column("content").eq(keyword),Condition.column("uid").eq(mUser.getServerId())).queryClose();
    }

    @Override
    public List<SearchLog> getLocalPreviousSearch() {
        List<SearchLog> searchLogs = new Select().from(SearchLog.class).where(Condition.column("type").eq(0),
                Condition.column("uid").eq(mUser.getServerId())).queryList();
        return searchLogs;
    }
}
