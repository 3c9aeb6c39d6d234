/*
 * Contract for showing, hiding, enabling and disabling a load-more indicator.
 */
package com.norverio.xiangkes.base.mvp.lce;

/**
 * 上拉加载更多数据
 */
public interface BaseLoadMoreView {

    void showLoadingMore();

    void dismissLoadingMore();

    void enableLoadingMore();

    void disableLoadingMore();
}
