/*
 * Event holding either a count or a News item; whichever constructor is used, the other field
 * keeps its default of 0 or null.
 */
package com.norverio.xiangkes.base.eventbus;

import com.norverio.xiangkes.base.bean.News;

/**
 * 资讯页面更新事件
 */
public class UpdateArticleEvent {

    private int count;

    private News news;

    public UpdateArticleEvent(int count) {
        this.count = count;
    }

    public UpdateArticleEvent(News news) {
        this.news = news;
    }

    public News getNews() {
        return news;
    }

    public int getCount() {
        return count;
    }
}
