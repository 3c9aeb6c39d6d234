/*
 * Runs requirement searches for the ask search screen and keeps the search history locally.
 * History rows are SearchLog records tagged with type 1 and the current user's server id, so
 * adding, listing, deleting and clearing only touch this user's requirement searches.
 * getLatestSearchResult loads the first page and replaces mRequirementList. getMoreSearchResult
 * sends the last row number seen as "rownum" and appends the next page, so it depends on an
 * earlier first-page load. Both methods update the view from their network callbacks.
 */
package com.norverio.xiangkes.search.ask;

import com.norverio.xiangkes.base.bean.Requirement;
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

public class AskSearchPresenterImpl extends BaseSearchPresenter<BaseSearchView<List<Requirement>>> {

  /**
   * Row number of the last requirement in mRequirementList, sent as the paging cursor; it stays 0
   * until a first page with rows arrives.
   */
  private long mLastRequirementIndex;
  //result requirement list
  private List<Requirement> mRequirementList = new ArrayList<>();
  /**
   * A page shorter than this means the server has no more results, so load-more is turned off.
   */
  private static final int PAGE_SIZE = 20;
  /**
   * Read from the local database once, when the presenter is constructed; its server id scopes
   * every history query below.
   */
  private User mUser = new Select().from(User.class).querySingle();

  @Override
  public void addLocalPreviousSearch(String content) {
    SearchLog searchLog = new SearchLog();
    searchLog.setContent(content);
    // Type 1 marks requirement searches, and the queries below filter on the same value.
    searchLog.setType(1);
    searchLog.setUid(mUser.getServerId());
    searchLog.save();
  }

  @Override
  public void clearLocalPreviousSearch() {
    // Deletes every type 1 history row for this user and leaves other types and users alone.
    new Delete().from(SearchLog.class)
        .where(Condition.column("type").eq(1),
            Condition.column("uid").eq(mUser.getServerId()))
        .queryClose();
  }

  @Override
  public void deleteLocalPreviousSearch(String content) {
    // Matches the exact content, so every stored row with that text for this user is removed.
    new Delete().from(SearchLog.class)
        .where(Condition.column("type").eq(1),
            Condition.column("content").eq(content),
            Condition.column("uid").eq(mUser.getServerId()))
        .queryClose();
  }

  @Override
  public List<SearchLog> getLocalPreviousSearch() {
    List<SearchLog> searchLogList = new Select().from(SearchLog.class)
        .where(Condition.column("type").eq(1),
            Condition.column("uid").eq(mUser.getServerId()))
        .queryList();
    return searchLogList;
  }


  /**
   * get latest requirement list
   */
  public void getLatestSearchResult(String content) {
    // The query is recorded before the request goes out, so it stays in history even if the
    // request fails.
    addLocalPreviousSearch(content);
    // Load-more is turned back on for each new search because a short page from an earlier search
    // may have turned it off.
    getView().enableLoadingMore();
    getView().dismissPreviousSearch();
    getView().hideKeyboard();
    getView().showLoadingView();
    XKRequest xkRequest =
        new XKRequest.XKRequestBuilder()
            .setUrl(XKUrl.SEARCH_REQUIREMENTS)
            .setXkNetworkMethod(XKNetworkMethod.POST)
            .setExpectKey("rows")
            .setNeedUserData(true)
            .addBody("searchKey", content)
            .build();
    XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Requirement>>() {

      @Override
      public void onSuccess(XKResponse xkResponse, List<Requirement> requirementList) {
        // An empty first page shows the no-data view and leaves the previous list and cursor
        // unchanged.
        if (requirementList.isEmpty()) {
          getView().showNoDataView();
          return;
        }
        //如果数据少于每页条数
        if (requirementList.size() < PAGE_SIZE) {
          getView().disableLoadingMore();
        }
        mRequirementList.clear();
        mRequirementList.addAll(requirementList);
        //get last Requirement index
        if (!mRequirementList.isEmpty()) {
          // The cursor becomes the row number of the last row, which the load-more request sends
          // back.
          mLastRequirementIndex = mRequirementList.get(mRequirementList.size() - 1).getRownum();
        }
        getView().showData(mRequirementList);
      }

      @Override
      public void onError(XKResponse xkResponse) {
        getView().showErrorView();
      }
    });
  }

  /**
   * get more requirement
   */
  public void getMoreSearchResult(String content) {
    getView().showLoadingMore();
    XKRequest xkRequest =
        new XKRequest.XKRequestBuilder()
            .setUrl(XKUrl.SEARCH_REQUIREMENTS)
            .setXkNetworkMethod(XKNetworkMethod.POST)
            .setExpectKey("rows")
            .setNeedUserData(true)
            .addBody("searchKey", content)
            .addBody("rownum", mLastRequirementIndex)
            .build();
    XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<Requirement>>() {

      @Override
      public void onSuccess(XKResponse xkResponse, List<Requirement> requirementList) {
        getView().dismissLoadingMore();
        //如果数据少于每页条数
        if (requirementList.size() < PAGE_SIZE) {
          getView().disableLoadingMore();
        }
        // New rows are appended to the accumulated list, and the whole list is passed to showData
        // again.
        mRequirementList.addAll(requirementList);
        // With an empty page the last element is still the previous last row, so the cursor does
        // not move.
        mLastRequirementIndex = mRequirementList.get(mRequirementList.size() - 1).getRownum();
        getView().showData(mRequirementList);
      }

      @Override
      public void onError(XKResponse xkResponse) {
        // On failure only the loading indicator is removed; the list and cursor are kept, so the
        // same page can be requested again.
        getView().dismissLoadingMore();
      }
    });
  }


}
