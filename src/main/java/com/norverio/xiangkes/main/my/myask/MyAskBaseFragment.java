/*
 * Shared base for fragments listing a user's requirements with pull-to-refresh, load-more, an
 * empty-state message and an error retry, built on a load-content-error fragment and presenter.
 * Subclasses choose which list is fetched through getRequirement and getMoreRequirement, and which
 * adapter renders it through getMyAskBaseAdapter. The presenter reports back through the
 * MyAskBaseView methods here. These toggle the refresh and load-more indicators and feed data into
 * one adapter, created on the first showData. While its view exists the fragment is registered on
 * the event bus, and an UpdateMyAskRequirementEvent triggers a refreshing reload.
 */
package com.norverio.xiangkes.main.my.myask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateMyAskRequirementEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public abstract class MyAskBaseFragment extends MvpLceFragment<List<Requirement>, MyAskBaseView, MyAskBasePresenter> implements MyAskBaseView, MyAskBaseAdapter.OnRequirementClickListener {
    /**
     * Argument keys read in onCreate; MyAskActivity also uses ISMALE as an intent extra key.
     */
    public static final String USER_ID = "user_id";
    public static final String ISMALE = "ismale";
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;
    @Bind(R.id.recycler_view_list_myask)
    LoadingMoreRecyclerView mRecyclerViewListMyAsk;

    protected String mUid;
    private MyAskBaseAdapter myAskBaseAdapter;
    private boolean mIsMale;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carrying USER_ID are required, because mUid is dereferenced in onViewCreated.
        // A missing ISMALE reads as false.
        if (getArguments() != null) {
            mUid = getArguments().getString(USER_ID);
            mIsMale = getArguments().getBoolean(ISMALE);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for UpdateMyAskRequirementEvent, which onEvent handles. Unregistration happens
        // in onDestroyView.
        EventBusManager.getEventBus().register(this);
        mRecyclerViewListMyAsk.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder().setContext(getContext()).setDrawableResource(R.drawable.common_recycler_view_line_divider).build();
        mRecyclerViewListMyAsk.addItemDecoration(dividerItemDecoration);

        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes true, which separates a pull-triggered reload from the initial and retry
                // loads below, which pass false.
                getRequirement(mUid, true);
            }
        });

        mRecyclerViewListMyAsk.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getMoreRequirement(mUid);
            }
        });

        User user = new Select().from(User.class).querySingle();
        // The empty-state text depends on whose list it is. The stored user's own list gets the
        // second-person text, and another user's list gets the male or female third-person text
        // chosen by mIsMale.
        if (mUid.equals(user.getServerId())) {
            configureNoDateView("您还没有参与任何帮吧互动~");
        } else {
            if (mIsMale) {
                configureNoDateView("他还没有参与任何帮吧互动~");
            } else {
                configureNoDateView("她还没有参与任何帮吧互动~");
            }
        }

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getRequirement(mUid, false);
            }
        });
        // The initial load runs only after the listeners and empty view are configured.
        getRequirement(mUid, false);
    }

    /**
     * Reloads as a pull refresh when the event arrives while the fragment is registered, i.e.
     * between onViewCreated and onDestroyView.
     */
    public void onEvent(UpdateMyAskRequirementEvent updateMyAskRequirementEvent) {
        getRequirement(mUid, true);
    }

    @Override
    public MyAskBasePresenter createPresenter() {
        return new MyAskBasePresenterImpl();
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
    public void dismissLoadingMore() {
        mRecyclerViewListMyAsk.setLoading(false);
    }

    @Override
    public void showLoadingMore() {
        mRecyclerViewListMyAsk.setLoading(true);
    }

    @Override
    public void showData(List<Requirement> data) {
        super.showData(data);
        // The adapter is built once from the first list and kept. Later calls only notify it, so
        // new data appears only if it was written into that same list instance.
        if (myAskBaseAdapter == null) {
            myAskBaseAdapter = getMyAskBaseAdapter(data);
            myAskBaseAdapter.setOnRequirementClickListener(this);
            mRecyclerViewListMyAsk.setAdapter(myAskBaseAdapter);
        } else {
            // After the view is recreated the new recycler view has no adapter while this field
            // still holds one, so it is reattached here.
            if (mRecyclerViewListMyAsk.getAdapter() != myAskBaseAdapter) {
                mRecyclerViewListMyAsk.setAdapter(myAskBaseAdapter);
            }
            myAskBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewListMyAsk.setLoadingMoreEnable(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewListMyAsk.setLoadingMoreEnable(true);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_myask_requment;
    }

    @Override
    public void onClick(String requirementId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AskDetailActivity.class);
        intent.putExtra("requirementId", requirementId);
        intent.putExtra("isMyAsk", true);
        startActivity(intent);
    }

    /**
     * Fetch hooks driven by the refresh, load-more, error-retry, event and initial-load paths
     * above.
     */
    protected abstract void getMoreRequirement(String uid);

    protected abstract void getRequirement(String uid, boolean pullToRefresh);

    protected abstract MyAskBaseAdapter getMyAskBaseAdapter(List<Requirement> requirementList);

    @Override
    public void onDestroyView() {
        // Unregisters before the base tears down the views, so an event cannot trigger a reload
        // into views being destroyed.
        EventBusManager.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }
}
