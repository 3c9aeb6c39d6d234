/*
 * Presenter for contact search that keeps no history: add, clear and delete do nothing, and the
 * getter returns a new empty list, so no previous searches are ever offered. The results come from
 * the fragment's own filtering.
 */
package com.norverio.xiangkes.search.contact;

import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.bean.SearchLog;
import com.norverio.xiangkes.search.BaseSearchPresenter;
import com.norverio.xiangkes.search.BaseSearchView;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchPresenterImpl extends BaseSearchPresenter<BaseSearchView<List<ContactPerson>>> {
    @Override
    public void addLocalPreviousSearch(String content) {

    }

    @Override
    public void clearLocalPreviousSearch() {

    }

    @Override
    public void deleteLocalPreviousSearch(String content) {

    }

    @Override
    public List<SearchLog> getLocalPreviousSearch() {
        return new ArrayList<>();
    }


}
