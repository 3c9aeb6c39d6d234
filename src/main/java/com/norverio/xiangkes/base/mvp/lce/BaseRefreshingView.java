/*
 * Contract for showing and hiding a refresh indicator.
 */
package com.norverio.xiangkes.base.mvp.lce;

/**
 * 下拉刷新
 */
public interface BaseRefreshingView {

    void showRefreshing();

    void dismissRefreshing();
}
