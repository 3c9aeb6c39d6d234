/*
 * Message tab of the records screen: reports type 0 and asks the presenter for first or next pages
 * with type 0.
 */
package com.norverio.xiangkes.record;

public class MessageRecordFragment extends RecordBaseFragment {
    @Override
    protected int getType() {
        return 0;
    }

    @Override
    protected void getRecordList(boolean pullFromRefresh) {
        getPresenter().getCallLogs(0, pullFromRefresh);
    }

    @Override
    protected void getMoreRecordList() {
        getPresenter().getMoreCallLogs(0);
    }
}
