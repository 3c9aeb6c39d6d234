/*
 * Base presenter for an article list. It holds the user id, the published flag, the page size and
 * the list shared between fetching and local edits, and leaves how those are done to subclasses.
 */
package com.norverio.xiangkes.article;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章管理 - Presenter
 */
public abstract class MyArticlePresenter extends MvpBasePresenter<MyArticleView> {

    /**
     * Number of rows one request is expected to return; a shorter page is taken as the last one.
     */
    protected static final int PAGE_SIZE = 20;

    protected String mUserId;
    protected boolean mIsPublish = true;

    /**
     * Owned here and changed by subclasses; the same instance is passed to the view on every
     * update.
     */
    protected List<News> mArticleList = new ArrayList<>();

    @Override
    public Class getViewInterfaceClass() {
        return MyArticleView.class;
    }

    public MyArticlePresenter(String userId, boolean isPublish) {
        mUserId = userId;
        mIsPublish = isPublish;
    }

    public abstract void getLatestArticles(boolean refresh);

    public abstract void getMoreArticles();

    public abstract void removeArticle(News news);

    public abstract void addArticle(News news);

    public abstract void updateArticleStatus(News news);
}
