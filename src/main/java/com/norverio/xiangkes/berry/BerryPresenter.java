/*
 * Defines the berry screen's presenter actions (balance, latest and further logs, count) and
 * reports BerryActivity as its view class.
 */
package com.norverio.xiangkes.berry;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class BerryPresenter extends MvpBasePresenter<BerryView> {

    public abstract void getBerryBalance(boolean pullToRefresh);

    public abstract void getLatestBerryLogs(boolean pullToRefresh);

    public abstract void getMoreBerryLogs();

    public abstract void getBerryCount();

    @Override
    public Class getViewInterfaceClass() {
        return BerryActivity.class;
    }
}
