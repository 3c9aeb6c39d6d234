/*
 * View contract for loading, no-data, error and content states, plus delivering data of type T.
 */
package com.norverio.xiangkes.base.mvp.lce;

import com.norverio.xiangkes.base.mvp.MvpView;

/**
 * Loading, Content or Error View的设计
 */
public interface BaseLceView<T> extends MvpView{

    void showLoadingView();

    void showNoDataView();

    void showErrorView();

    void showDataView();

    void showData(T data);
}
