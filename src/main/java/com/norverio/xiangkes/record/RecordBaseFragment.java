/*
 * Shared list screen for one kind of contact record, with subclasses supplying the type and how
 * first and next pages are requested. onViewCreated wires pull-to-refresh, load-more and error
 * retry to those requests, starts the first load and registers for EventBus events, which
 * onDestroyView undoes. The presenter drives the view through showData, the loading and refreshing
 * toggles, and onDeleteSuccess. Deletes and row taps come back from RecordBaseAdapter through the
 * OnButtonClickListener methods implemented here.
 */
package com.norverio.xiangkes.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.daimajia.swipe.util.Attributes;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateEvaluateResourceEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.record.recorddetail.CallRecordDetailActivity;

import java.util.List;

public abstract class RecordBaseFragment extends MvpLceFragment<List<RecordBean>, RecordBaseView, RecordBasePresenter> implements RecordBaseView, RecordBaseAdapter.OnButtonClickListener {

    /**
     * Also serves as the LCE content view, since it uses the lce_content id.
     */
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;

    @Bind(R.id.recycler_view_list_record)
    LoadingMoreRecyclerView mRecyclerViewListRecord;

    /**
     * Null until the first showData call creates it.
     */
    private RecordBaseAdapter mRecordBaseAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerViewListRecord.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder().setContext(getContext()).setDrawableResource(R.drawable.common_recycler_view_line_divider).build();
        mRecyclerViewListRecord.addItemDecoration(dividerItemDecoration);

        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                // true marks a pull-refresh request; the initial load and the error retry pass
                // false.
                getRecordList(true);
            }
        });

        mRecyclerViewListRecord.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getMoreRecordList();
            }
        });

        // type 1 is the phone call list
        if (getType() == 1) {
            configureNoDateView("您还没有拨打过电话~");
        } else {
            // Any type other than 1, including 0 from the message tab, gets the messages text.
            configureNoDateView("您还没有发送过短信~");
        }

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getRecordList(false);
            }
        });

        // The first page loads here, after every listener is set, so refresh and load-more
        // callbacks are already wired when results arrive.
        getRecordList(false);

        //注册EventBus
        EventBusManager.getEventBus().register(this);
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so a recreated view can
     * register again without a duplicate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册EventBus
        EventBusManager.getEventBus().unregister(this);
    }

    /**
     * EventBus delivers this while the view is registered; only the call list (type 1) reacts, and
     * only once its adapter exists, by marking that record evaluated.
     */
    public void onEvent(UpdateEvaluateResourceEvent updateEvaluateResourceEvent) {
        if (getType() == 1 && mRecordBaseAdapter != null) {
            mRecordBaseAdapter.updateRecordEvaluate(updateEvaluateResourceEvent.getRecordId());
        }
    }

    @Override
    public void showData(List<RecordBean> data) {
        super.showData(data);

        // The adapter is built once, on the first data. Later calls reattach it to a recreated
        // list view if needed and notify, so later data must be the same list object the adapter holds.
        if (mRecordBaseAdapter == null) {
            mRecordBaseAdapter = new RecordBaseAdapter(getContext(), data, getType());
            mRecordBaseAdapter.setOnDeleteButtonClickListener(this);
            // Single mode lets only one row be swiped open at a time.
            mRecordBaseAdapter.setMode(Attributes.Mode.Single);
            mRecyclerViewListRecord.setAdapter(mRecordBaseAdapter);
        } else {
            if (mRecyclerViewListRecord.getAdapter() != mRecordBaseAdapter) {
                mRecyclerViewListRecord.setAdapter(mRecordBaseAdapter);
            }
            mRecordBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelete(String id) {
        // The row is removed only in onDeleteSuccess, not here.
        getPresenter().removeCallLog(id);
    }

    @Override
    public void onDeleteSuccess(String id) {
        // Removes by id from the same list object the adapter was built with in showData.
        mRecordBaseAdapter.removeItem(id);
    }

    @Override
    public void onRecordClick(RecordBean recordBean) {
        Intent intent = new Intent(getBaseActivity(), CallRecordDetailActivity.class);
        // The detail activity receives only the record id, under the key record.
        intent.putExtra("record", recordBean.getId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_record;
    }

    @Override
    public void showLoadingMore() {
        mRecyclerViewListRecord.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerViewListRecord.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewListRecord.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewListRecord.setLoadingMoreEnable(false);
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayout.setRefreshing(false);
    }

    /**
     * 0 for messages and 1 for calls; this selects the adapter row style, the empty text and
     * whether evaluate events apply.
     */
    protected abstract int getType();

    /**
     * pullFromRefresh is true only from the pull-to-refresh listener.
     */
    protected abstract void getRecordList(boolean pullFromRefresh);

    /**
     * Called by the list's load-more listener.
     */
    protected abstract void getMoreRecordList();

    @Override
    public RecordBasePresenter createPresenter() {
        return new RecordBasePresenterImpl();
    }
}
