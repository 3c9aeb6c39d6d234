/*
 * Base screen for an article list. It wires the pull-to-refresh layout, the load-more recycler
 * view and the error view to the presenter's fetch methods, and implements the view callbacks the
 * presenter uses to toggle those indicators. Subclasses supply, through getUserId, the user whose
 * articles are listed. The first load starts once the view is created, and the fragment stays
 * registered with the event bus from then until its view is destroyed.
 */
package com.norverio.xiangkes.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * 文章管理 - 文章列表
 */
public abstract class MyArticleFragment extends MvpLceFragment<List<News>, MyArticleView,
        MyArticlePresenter> implements MyArticleView {

    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder().setContext
                (getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider).build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        // Pull-to-refresh reloads the first page with the refresh flag set, so a failure only
        // stops the spinner and shows a toast instead of the error view.
        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getLatestArticles(true);
            }
        });

        // Reaching the list end asks for the page after the last loaded article.
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreArticles();
            }
        });


        // Retry from the error view reloads as a first load, not as a refresh.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getLatestArticles(false);
            }
        });

        configureNoDateView("您还没有发表文章哦~\n点击右上角查看“如何发表”");

        // The locally stored user decides the empty-list text. The own-articles hint is replaced
        // when a user id is given that differs from that user's server id; a null id keeps the
        // hint.
        User user = new Select().from(User.class).querySingle();

        if (getUserId() != null && !getUserId().equals(user.getServerId())) {
            configureNoDateView("这个家伙比较懒~~啥都不肯写");
        }

        // Registration follows the initial request and onDestroyView undoes it, so the pair stays
        // balanced across view recreation.
        getPresenter().getLatestArticles(false);
        // 注册EventBus
        EventBusManager.getEventBus().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_article;
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(false);
    }

    @Override
    public void disableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(false);
    }

    @Override
    public void enableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(true);
    }

    @Override
    public void showData(List<News> data) {
        super.showData(data);
    }

    /**
     * Id of the user whose articles the list shows. A null id is allowed and keeps the
     * own-articles empty text.
     */
    abstract protected String getUserId();

    public LoadingMoreRecyclerView getLoadingMoreRecyclerView() {
        return mLoadingMoreRecyclerView;
    }
}
