/*
 * Abstract presenter contract for the contact-history screen: it ties itself to ImHistoryView and
 * declares the paging, refresh and delete operations the activity calls.
 */
package com.norverio.xiangkes.imhistory;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ImHistoryPresenter extends MvpBasePresenter<ImHistoryView> {
    @Override
    public Class getViewInterfaceClass() {
        // Tells the MVP base which view interface this presenter drives.
        return ImHistoryView.class;
    }

    public abstract void getMoreImHistoryList();
    public abstract void getLastImHistoryList(boolean forceRefresh);
    public abstract void deleteImHistory(String id);
}
