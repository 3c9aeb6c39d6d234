/*
 * Base presenter tied to MyInfoView that declares loading user info from local storage and from
 * the server.
 */
package com.norverio.xiangkes.main.my;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class MyInfoPresenter extends MvpBasePresenter<MyInfoView> {

    @Override
    public Class getViewInterfaceClass() {
        return MyInfoView.class;
    }

    public abstract void getLocalMyInfo();

    public abstract void getServerMyInfo(boolean isPullToRefresh);

}
