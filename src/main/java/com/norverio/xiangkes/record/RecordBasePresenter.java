/*
 * Contract the record fragments call: page loads and next pages by type (0 messages, 1 calls), and
 * deletion by record id.
 */
package com.norverio.xiangkes.record;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class RecordBasePresenter extends MvpBasePresenter<RecordBaseView> {

    @Override
    public Class getViewInterfaceClass() {
        return RecordBaseView.class;
    }

    public abstract void getCallLogs(int type, boolean pullFromRefresh);

    public abstract void getMoreCallLogs(int type);

    public abstract void removeCallLog(String id);
}
