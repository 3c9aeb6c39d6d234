/*
 * Detail screen contract: loading and content/error states for one News, plus an audit-submitted
 * callback.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface NewsDetailView extends BaseLoadingView, BaseLceView<News> {
    void onSendAuditSuccess(News news);
}
