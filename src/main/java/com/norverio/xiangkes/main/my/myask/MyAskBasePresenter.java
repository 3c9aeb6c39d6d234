/*
 * Abstract presenter for requirement lists, declaring initial and load-more fetches for a user's
 * requirements and answered requirements. getViewInterfaceClass reports MyAskBaseView as the view
 * type it drives.
 */
package com.norverio.xiangkes.main.my.myask;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class MyAskBasePresenter extends MvpBasePresenter<MyAskBaseView> {

    @Override
    public Class getViewInterfaceClass() {
        return MyAskBaseView.class;
    }

    public abstract void getUserRequirements(String uid, boolean pullToRefresh);
    public abstract void getUserAnsweredRequirements(String uid, boolean pullToRefresh);
    public abstract void getMoreUserRequirements(String uid);
    public abstract void getMoreUserAnsweredRequirements(String uid);
}
