/*
 * Shows one news category as a lazily loaded list with pull-to-refresh and load-more. It is backed
 * by a SubNewsPresenter built with the category id from the fragment arguments. onViewCreated
 * wires dividers, refresh, load-more and error retry to presenter calls, marks the views ready,
 * then starts lazy loading; lazyLoad asks for locally stored news. The presenter answers through
 * the SubNewsView methods: showNewsWithBannerAd for a list with ads, showMoreNews for appended
 * pages, and toggles for the refresh and load-more indicators.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.LazyLoadMvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.ad.AdItem;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.search.news.NewsSearchActivity;

import java.util.List;

public class SubNewsFragment extends LazyLoadMvpLceFragment<List<News>, SubNewsView, SubNewsPresenter> implements OnTabSelectedListener, SubNewsView {

    @Bind(R.id.recycler_view_list_news)
    LoadingMoreRecyclerView mRecyclerViewListNews;
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;

    private static final String ARG_ID = "id";
    /**
     * The category id from the arguments, read by createPresenter and onViewCreated; it stays null
     * when no arguments were set.
     */
    private String mId;

    private RecyclerViewNewsAdapter mRecyclerViewNewsAdapter;

    public SubNewsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param id 栏目的id
     * @return A new instance of fragment SubNewsFragment.
     */
    public static SubNewsFragment newInstance(String id) {
        // Passing the id through arguments keeps it when the system recreates the fragment, since
        // arguments are restored and constructor parameters are not.
        SubNewsFragment subNewsFragment = new SubNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ID, id);
        subNewsFragment.setArguments(bundle);
        return subNewsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public SubNewsPresenter createPresenter() {
        return new SubNewsPresenterImpl(mId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpToolBar("荟读", false);
        setToolbarRightTextImage(R.drawable.ic_search_blue);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsSearchActivity.class);
                startActivity(intent);
            }
        });

        mRecyclerViewListNews.setLayoutManager(new LinearLayoutManager(getContext()));

        // The general news category gets a thin line divider inset on both sides; every other
        // category gets the news-style divider with no insets. Neither draws a divider after the
        // last item.
        if (mId.equals(NewsTabContentFactory.CATE_ID_INFO_NEWS)) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                    .setContext(getContext())
                    .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                    .setLeftMarginResource(R.dimen.common_margin_left_right)
                    .setRightMarinResource(R.dimen.common_margin_left_right)
                    .setShouldShowLastItem(false)
                    .build();
            mRecyclerViewListNews.addItemDecoration(dividerItemDecoration);
        } else {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                    .setContext(getContext())
                    .setDrawableResource(R.drawable.common_recycler_view_news_divider)
                    .setShouldShowLastItem(false)
                    .build();
            mRecyclerViewListNews.addItemDecoration(dividerItemDecoration);
        }

        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                // true marks a refresh started by the pull gesture.
                getPresenter().getLatestNews(true);
            }
        });

        mRecyclerViewListNews.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreNews();
            }
        });

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                // The retry shows the full loading view itself and passes false, since this
                // refresh does not come from a pull.
                showLoadingView();
                getPresenter().getLatestNews(false);
            }
        });

        // The views are flagged ready before lazyLoadData, so the lazy-load check sees them as
        // loaded.
        setViewResourceLoaded();
        lazyLoadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sub_news;
    }

    @Override
    public void onTabSelected() {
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
        mRecyclerViewListNews.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerViewListNews.setLoading(false);
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewListNews.setLoadingMoreEnable(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewListNews.setLoadingMoreEnable(true);
    }


    @Override
    protected void lazyLoad() {
        // Lazy loading starts from local storage; network refreshes come from the pull and retry
        // actions set up above.
        getPresenter().getLatestLocalNews();
    }

    @Override
    public void showNewsWithBannerAd(List<News> newsList, List<AdItem> adItemList) {
        // The base showData runs first with the same list.
        super.showData(newsList);
        // The adapter is built once with these two lists. Later calls ignore the lists passed in
        // and only notify, so new data appears only if it is placed in the lists the adapter was
        // built with.
        if (mRecyclerViewNewsAdapter == null) {
            mRecyclerViewNewsAdapter = new RecyclerViewNewsAdapter(getBaseActivity(), newsList, adItemList);
            mRecyclerViewListNews.setAdapter(mRecyclerViewNewsAdapter);
        } else {
            // The adapter is set again if the list has been given a different one in the meantime.
            if (mRecyclerViewListNews.getAdapter() != mRecyclerViewNewsAdapter) {
                mRecyclerViewListNews.setAdapter(mRecyclerViewNewsAdapter);
            }
            mRecyclerViewNewsAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void showMoreNews(List<News> newsList) {
        super.showData(newsList);
        // This needs showNewsWithBannerAd to have created the adapter first, and the new page must
        // already be in the list that adapter holds.
        mRecyclerViewNewsAdapter.notifyOurDataSetChange();
    }
}
