/*
 * Record fragment for telephone calls: it reports type 1 and passes call type 1 to both the
 * first-page and load-more requests.
 */
package com.norverio.xiangkes.record;

public class TelephoneRecordFragment extends RecordBaseFragment{

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected void getRecordList(boolean refresh) {
        getPresenter().getCallLogs(1, refresh);
    }

    @Override
    protected void getMoreRecordList() {
        getPresenter().getMoreCallLogs(1);
    }
}
