/*
 * Shows a pay-detail list that grows page by page. onCreate gives the recycler view a vertical
 * linear layout and a divider, connects the load-more and error-retry callbacks to the presenter,
 * and then asks for the first page. The presenter answers through the view methods: it calls
 * showData with its accumulated list and switches the loading-more state around each next-page
 * request.
 */
package com.norverio.xiangkes.wallet.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.DetailPay;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;

import java.util.List;

public class DetailPayActivity extends MvpLceActivity<List<DetailPay>, DetailPayView, DetailPayPresenter> implements
        DetailPayView {

    @Bind(R.id.lce_content)
    LoadingMoreRecyclerView mRecyclerViewDetailPay;
    private DetailPayAdapter mDetailPayAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pay);
        setUpToolBar(R.string.title_detail_pay, true);
        mRecyclerViewDetailPay.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder().setContext(
                getApplicationContext())
                                                                                                     .setDrawableResource(
                                                                                                             R.drawable.common_recycler_view_line_divider)
                                                                                                     .build();
        mRecyclerViewDetailPay.addItemDecoration(dividerItemDecoration);
        // Each load-more callback from the list asks for the page that follows the last loaded
        // entry.
        mRecyclerViewDetailPay.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override public void onLoadingMore() {
                getPresenter().getMoreDetailPay();
            }
        });
        // Tapping the error view retries the first-page load, which clears and refills the list
        // when it succeeds.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override public void onErrorViewClick() {
                getPresenter().getRecentDetailPay();
            }
        });
        getPresenter().getRecentDetailPay();
    }

    @Override public void showData(List<DetailPay> data) {
        super.showData(data);
        // The adapter keeps the list reference it was built with, and the presenter passes that
        // same list on every call, so later pages need only a full refresh and not a new adapter.
        if (mDetailPayAdapter == null) {
            mDetailPayAdapter = new DetailPayAdapter(getApplicationContext(), data);
            mRecyclerViewDetailPay.setAdapter(mDetailPayAdapter);
        } else {
            mDetailPayAdapter.notifyDataSetChanged();
        }
    }

    @Override public void showLoadingMore() {
        mRecyclerViewDetailPay.setLoading(true);
    }

    @Override public void dismissLoadingMore() {
        mRecyclerViewDetailPay.setLoading(false);
    }

    /**
     * The presenter disables loading more once a page comes back with fewer than twenty rows.
     */
    @Override public void enableLoadingMore() {
        mRecyclerViewDetailPay.setLoadingMoreEnable(true);
    }

    @Override public void disableLoadingMore() {
        mRecyclerViewDetailPay.setLoadingMoreEnable(false);
    }

    /**
     * Supplies the implementation that requests pages from the user balance list endpoint.
     */
    @Override public DetailPayPresenter createPresenter() {
        return new DetailPayPresenterImpl();
    }
}
