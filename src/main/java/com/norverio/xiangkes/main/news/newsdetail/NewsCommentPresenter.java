/*
 * Declares the four operations NewsCommentActivity calls on its presenter: first page, next page,
 * add and delete. getViewInterfaceClass returns NewsCommentView.class, and
 * NewsCommentPresenterImpl, created by the activity, supplies the bodies.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import com.norverio.xiangkes.base.bean.NewsComment;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

/**
 * 新闻动态presenter
 *
 */
public abstract class NewsCommentPresenter extends MvpBasePresenter<NewsCommentView> {

    /**
     * 获取View接口的类型
     */
    @Override
    public Class getViewInterfaceClass() {
        return NewsCommentView.class;
    }

    /**
     * 获取最新评论信息
     */
    public abstract void getLatestComments(String newUid);

    /**
     * 获取更多评论
     */
    public abstract void getMoreComments(String newUid);

    /**
     * 添加新的消息,并刷新UI
     */
    public abstract void addComment(NewsComment newsComment);

    /**
     * 删除动态评论,并刷新UI
     */
    public abstract void deleteComment(NewsComment newsComment);
}
