/*
 * Shows the resource home tab: a lazily loaded fragment whose presenter fetches a ResourceHome and
 * hands it back through showData, which creates or refreshes the ResourceAdapter. Pulling down
 * requests with refresh set, driving the pull spinner through showRefreshing and
 * dismissRefreshing; the first load and error-view retries request without it, using the full
 * loading and error views.
 */
package com.norverio.xiangkes.main.resource;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResourceHome;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.LazyLoadMvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.search.resource.ResourceSearchActivity;

public class ResourceFragment extends LazyLoadMvpLceFragment<ResourceHome, ResourceView, ResourcePresenter> implements ResourceView, OnTabSelectedListener {

    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;
    @Bind(R.id.recycler_view_resource)
    RecyclerView mRecyclerViewResource;

    private ResourceAdapter mResourceAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows stack vertically, with a line divider inset by the common left and right margin.
        mRecyclerViewResource.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.common_margin_left_right)
                .setRightMarinResource(R.dimen.common_margin_left_right)
                .build();
        mRecyclerViewResource.addItemDecoration(dividerItemDecoration);

        mPullRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true keeps the current content on screen and only shows the pull
                // spinner.
                getPresenter().getResource(true);
            }
        });

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                // Retrying from the error view takes the non-refresh path, so it shows the loading
                // view and, on failure, the error view again.
                getPresenter().getResource(false);
            }
        });
        setViewResourceLoaded();
        lazyLoadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_resource;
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
    protected void lazyLoad() {
        // The lazy-load hook issues the first request without the refresh flag.
        getPresenter().getResource(false);
    }

    @Override
    public ResourcePresenter createPresenter() {
        return new ResourcePresenterImpl();
    }

    @Override
    public void showData(ResourceHome data) {
        super.showData(data);
        // The first data creates the adapter with the host activity as Context; later data refills
        // that same adapter, which is reattached if the RecyclerView currently holds a different
        // one.
        if (mResourceAdapter == null) {
            mResourceAdapter = new ResourceAdapter(getBaseActivity(), data);
            mRecyclerViewResource.setAdapter(mResourceAdapter);
        } else {
            mResourceAdapter.updateView(data);
            if (mRecyclerViewResource.getAdapter() != mResourceAdapter) {
                mRecyclerViewResource.setAdapter(mResourceAdapter);
            }
        }
    }

    @Override
    public void onTabSelected() {

    }

    @OnClick(R.id.relative_layout_search)
    public void searchResource() {
        // Opens the search screen; reached through the search bar's click binding.
        Intent intent = new Intent(getBaseActivity(), ResourceSearchActivity.class);
        startActivity(intent);
    }
}
