package com.norverio.xiangkes.base.ui.loadmore;

/**
 * 上拉加载更多的监听
 */
public interface OnLoadingMoreListener {

    /**
     * Called once the list has been scrolled to its last item; it is not called again until the
     * list's setLoading(false) or until new rows arrive.
     */
    void onLoadingMore();
}
