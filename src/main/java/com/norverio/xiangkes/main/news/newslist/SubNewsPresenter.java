/*
 * Abstract presenter for one news category list, declaring the three loads the fragment triggers
 * and binding itself to SubNewsView.
 */
package com.norverio.xiangkes.main.news.newslist;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class SubNewsPresenter extends MvpBasePresenter<SubNewsView> {

    @Override
    public Class getViewInterfaceClass() {
        return SubNewsView.class;
    }

    public abstract void getLatestLocalNews();

    public abstract void getMoreNews();

    public abstract void getLatestNews(boolean byPull);
}
