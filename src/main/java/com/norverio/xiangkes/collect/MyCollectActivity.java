/*
 * Shows the stored user's collected news as a list with pull-to-refresh and load-more, while a
 * presenter fetches pages and drives the screen through the view callbacks below. The first load,
 * an error-view tap and a pull each call getCollectNews, with true only for the pull, so the
 * presenter uses the refresh spinner instead of the full loading view. Reaching the list end calls
 * getMoreCollectNews. The adapter is built on the first showData and afterwards only notified,
 * because the presenter passes the same list each time.
 */
package com.norverio.xiangkes.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;

import java.util.List;

public class MyCollectActivity
        extends MvpLceActivity<List<News>, MyCollectView, MyCollectPresenter>
        implements MyCollectView {

    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mRecyclerViewCollectNews;

    /**
     * Null until the first showData, then reused for the rest of the activity's life.
     */
    private MyCollectNewsAdapter mMyCollectNewsAdapter;

    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_collect);

        setUpToolBar(R.string.title_my_collect, true);

        mRecyclerViewCollectNews.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // 设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.common_margin_left_right)
                .build();
        mRecyclerViewCollectNews.addItemDecoration(dividerItemDecoration);

        /**
         * 设置刷新和加载更多
         */
        mRecyclerViewCollectNews.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreCollectNews();
            }
        });
        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getCollectNews(true);
            }
        });

        /**
         * 设置没有收藏时显示的信息
         */
        configureNoDateView("您还没有任何收藏~");

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                // Retrying with false brings back the full loading view, and a second failure
                // returns to the error view.
                getPresenter().getCollectNews(false);
            }
        });


        // Initial load, where false selects the full-screen loading view rather than the refresh
        // spinner.
        getPresenter().getCollectNews(false);
    }

    @Override
    public MyCollectPresenter createPresenter() {
        return new MyCollectPresenterImpl();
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
    public void showData(List<News> data) {
        super.showData(data);
        // The presenter passes the same list instance each time, so later calls need only a change
        // notification, not a new adapter.
        if (mMyCollectNewsAdapter == null) {
            mMyCollectNewsAdapter = new MyCollectNewsAdapter(this, data);
            mRecyclerViewCollectNews.setAdapter(mMyCollectNewsAdapter);
        } else {
            mMyCollectNewsAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void showLoadingMore() {
        mRecyclerViewCollectNews.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerViewCollectNews.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        // The presenter enables this again on each successful refresh and disables it when a page
        // comes back shorter than a full page.
        mRecyclerViewCollectNews.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewCollectNews.setLoadingMoreEnable(false);
    }
}
