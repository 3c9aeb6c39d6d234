/*
 * Declares the requests NewsDetailActivity makes of its presenter: load, praise, collect, share
 * and send for audit, keyed by the article's id or by the article itself. getViewInterfaceClass
 * ties it to NewsDetailView.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class NewsDetailPresenter extends MvpBasePresenter<NewsDetailView> {
    public abstract void getNewsDetail(String newsId);

    public abstract void praiseNews(String newsId);

    public abstract void collectNews(String newsId, boolean isNewsStar);

    public abstract void shareInformation(String newsId, int type);

    public abstract void sendAudit(News news);

    @Override
    public Class getViewInterfaceClass() {
        return NewsDetailView.class;
    }
}
