/*
 * Fixes the view type to MyCollectView and declares the two fetches the screen triggers: a first
 * page, optionally as a refresh, and the next page.
 */
package com.norverio.xiangkes.collect;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class MyCollectPresenter extends MvpBasePresenter<MyCollectView> {
    @Override
    public Class getViewInterfaceClass() {
        return MyCollectView.class;
    }

    /**
     * 获取收藏的资讯
     */
    public abstract void getCollectNews(boolean isRefreshing);

    /**
     * 获取更多收藏的资讯
     */
    public abstract void getMoreCollectNews();
}
