/*
 * Displays the user's berry balance above a paged list of berry logs, using the load/content/error
 * states of MvpLceActivity. Pull-to-refresh, the error view, and UpdateCurrentBerryCountEvent all
 * call getBerryBalance on the presenter. The flag is true for pull-to-refresh and the event, and
 * false for the error-view retry and the first load in onCreate. Scrolling to the end calls
 * getMoreBerryLogs. The presenter reports back through the BerryView callbacks below.
 */
package com.norverio.xiangkes.berry;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.BerryLog;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateCurrentBerryCountEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.berry.recharge.BerryRechargeActivity;
import com.norverio.xiangkes.web.WebViewActivity;

import java.util.List;

public class BerryActivity extends MvpLceActivity<List<BerryLog>, BerryView, BerryPresenter> implements BerryView {

    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;

    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;

    @Bind(R.id.text_view_berry_amount)
    TextView mTextViewBerryAmount;

    @Bind(R.id.linear_layout_title)
    LinearLayout mLinearLayoutTitle;

    @Bind(R.id.relative_layout_berry_detail)
    RelativeLayout mRelativeLayoutDetail;

    /**
     * Created on the first showData call and kept for the activity's lifetime.
     */
    private BerryAdapter mBerryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used only after the layout is set here.
        setContentView(R.layout.activity_my_berry);
        setUpToolBar("莓果", true);
        setToolbarRightText("莓果规则");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BerryActivity.this, WebViewActivity.class);
                intent.putExtra("title", "莓果规则");
                intent.putExtra("url", XKUrl.BERRY_RULE_PROTOCOL_URL);
                startActivity(intent);
            }
        });

        // Registration here is paired with unregistration in onDestroy, so the activity receives
        // UpdateCurrentBerryCountEvent only while it exists.
        EventBusManager.getEventBus().register(this);

        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getBaseContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getBerryBalance(true);
            }
        });

        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreBerryLogs();
            }
        });

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                //click to load data.
                getPresenter().getBerryBalance(false);
            }
        });

        // The initial load uses the non-pull-to-refresh path, the same one the error-view retry
        // uses.
        getPresenter().getBerryBalance(false);
    }

    @Override
    public BerryPresenter createPresenter() {
        return new BerryPresenterImpl();
    }

    /**
     * Received through the event bus registration; it reloads the balance as a pull-to-refresh,
     * for example after a recharge changes the count.
     */
    public void onEvent(UpdateCurrentBerryCountEvent updateCurrentBerryCountEvent) {
        getPresenter().getBerryBalance(true);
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
    public void showData(List<BerryLog> mBerryLogList, String mBerryCount) {
        super.showData(mBerryLogList);

        mTextViewBerryAmount.setText(mBerryCount);
        mRelativeLayoutDetail.setVisibility(View.VISIBLE);
        mLinearLayoutTitle.setVisibility(View.VISIBLE);

        // The adapter keeps the list it receives first, and later calls only notify it. The list
        // passed the first time must therefore be the one the presenter keeps updating.
        if (mBerryAdapter == null) {
            mBerryAdapter = new BerryAdapter(getBaseContext(), mBerryLogList);
            mLoadingMoreRecyclerView.setAdapter(mBerryAdapter);
        } else {
            mBerryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the balance header and the list title so that only the base error state remains
     * visible.
     */
    @Override
    public void onRequestFailure() {
        mRelativeLayoutDetail.setVisibility(View.GONE);
        mLinearLayoutTitle.setVisibility(View.GONE);
    }


    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.button_berry_recharge)
    public void onRechargeBerry() {
        startActivity(new Intent(this, BerryRechargeActivity.class));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }

    /**
     * Updates only the balance text, leaving the list and the header visibility untouched.
     */
    @Override
    public void showData(String berryCount) {
        mTextViewBerryAmount.setText(berryCount);
    }
}
