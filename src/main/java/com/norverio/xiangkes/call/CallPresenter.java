package com.norverio.xiangkes.call;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public abstract class CallPresenter extends MvpBasePresenter<CallView> {

    @Override
    @SuppressWarnings("unchecked")
    public Class getViewInterfaceClass() {
        return BaseLoadingView.class;
    }
    public abstract void callResource(String id);
}
