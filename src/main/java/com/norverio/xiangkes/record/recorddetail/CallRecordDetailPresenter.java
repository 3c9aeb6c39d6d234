/*
 * Abstract presenter for the call record detail screen: subclasses load a record by id, and the
 * view type is tied to CallRecordDetailView.
 */
package com.norverio.xiangkes.record.recorddetail;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class CallRecordDetailPresenter extends MvpBasePresenter<CallRecordDetailView> {

    public abstract void getRecordDetail(String recordUid);

    @Override
    public Class getViewInterfaceClass() {
        return CallRecordDetailView.class;
    }

}
