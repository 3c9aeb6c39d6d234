/*
 * Holds an in-memory copy of the search history and keeps it in step with the subclass's storage
 * and with the view. Subclasses supply the four storage operations. The show, delete and clear
 * methods change storage or the list, then tell the view, and always pass the same list instance,
 * so the view's adapter sees the changes in place.
 */
package com.norverio.xiangkes.search;

import com.norverio.xiangkes.base.bean.SearchLog;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchPresenter<V extends BaseSearchView> extends MvpBasePresenter<V> {

    /**
     * Refilled rather than replaced on each load, so the reference already handed to the view
     * stays valid.
     */
    private List<SearchLog> mPreviousSearchList = new ArrayList<SearchLog>();

    public void showPreviousSearch() {
        mPreviousSearchList.clear();
        mPreviousSearchList.addAll(getLocalPreviousSearch());
        if (mPreviousSearchList.isEmpty()) {
            getView().dismissPreviousSearch();
        } else {
            getView().showPreviousSearch(mPreviousSearchList);
        }
    }

    public void addPreviousSearch(String search) {
        // Writes only to storage; the shown list changes on the next showPreviousSearch.
        addLocalPreviousSearch(search);
    }

    public void deletePreviousSearch(String search) {
        deleteLocalPreviousSearch(search);
        // Removes only the first entry whose content matches, then stops at once, so iteration
        // never continues over the changed list. If nothing matches, the view is not updated.
        // Removing the last entry calls showPreviousSearch with an empty list instead of
        // dismissing.
        for (SearchLog searchLog : mPreviousSearchList) {
            if (searchLog.getContent().equals(search)) {
                mPreviousSearchList.remove(searchLog);
                getView().showPreviousSearch(mPreviousSearchList);
                break;
            }
        }
    }

    public void clearPreviousSearchResult() {
        mPreviousSearchList.clear();
        clearLocalPreviousSearch();
        getView().dismissPreviousSearch();
    }

    public abstract List<SearchLog> getLocalPreviousSearch();

    public abstract void addLocalPreviousSearch(String search);

    public abstract void deleteLocalPreviousSearch(String search);

    public abstract void clearLocalPreviousSearch();

    @Override
    public Class getViewInterfaceClass() {
        return BaseSearchView.class;
    }

}
