/*
 * Declares what a search screen needs beyond loading, paging and content display: showing or
 * hiding the stored history, and hiding the soft keyboard.
 */
package com.norverio.xiangkes.search;

import com.norverio.xiangkes.base.bean.SearchLog;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

import java.util.List;

public interface BaseSearchView<T> extends BaseLoadingView, BaseLoadMoreView, BaseLceView<T> {

    void showPreviousSearch(List<SearchLog> list);

    void dismissPreviousSearch();

    void hideKeyboard();

}
