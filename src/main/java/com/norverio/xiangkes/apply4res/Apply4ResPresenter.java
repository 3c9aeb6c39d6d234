/*
 * Declares what the apply-for-resource screen asks of its presenter: loading resource info,
 * setting the call and message time windows, and submitting for verification, bound to
 * Apply4ResView.
 */
package com.norverio.xiangkes.apply4res;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class Apply4ResPresenter extends MvpBasePresenter<Apply4ResView>{
    @Override
    public Class getViewInterfaceClass() {
        return Apply4ResView.class;
    }

    public abstract void getResourceInfo();

    public abstract void setResourceDisturbStatus(int callStartTime, int callEndTime, int msgStartTime, int msgEndTime);

    public abstract void request4VerifyCertificate();
}
