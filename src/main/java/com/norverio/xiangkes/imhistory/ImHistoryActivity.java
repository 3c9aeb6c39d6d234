/*
 * Shows the user's private-message contact history as a paged, swipe-to-delete list, driven by
 * ImHistoryPresenter. The presenter pushes data and loading states back through the ImHistoryView
 * methods. onCreate wires three triggers to the presenter: pull-to-refresh, load-more at the list
 * end, and a tap on the error text. It then requests the first page. Row taps open a chat after
 * saving the contact's details. A delete asks for confirmation first, then the success callback
 * removes the row and broadcasts an UpdateMessageListEvent.
 */
package com.norverio.xiangkes.imhistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ImHistory;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateMessageListEvent;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.im.base.XkMessagePersonUtils;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import java.util.List;

public class ImHistoryActivity extends MvpLceActivity<List<ImHistory>, ImHistoryView, ImHistoryPresenter> implements ImHistoryAdapter.OnItemClickListener, ImHistoryView {

    @Bind(R.id.recycler_view_list_ask)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;
    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;
    @Bind(R.id.text_view_error)
    TextView mTextViewError;

    private ImHistoryAdapter mImHistoryAdapter;

    @Override
    public ImHistoryPresenter createPresenter() {
        return new ImHistoryPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after this call, so they must already be bound by the
        // time setContentView returns.
        setContentView(R.layout.fragment_ask_requirement);
        setUpToolBar("\u79c1\u4fe1\u901a\u8baf\u5f55", true);

        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext()).setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreImHistoryList();
            }
        });

        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                // Only pull-to-refresh passes true for forceRefresh; the first load and the
                // error-text retry pass false.
                getPresenter().getLastImHistoryList(true);
            }
        });

        mTextViewError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getLastImHistoryList(false);
            }
        });

        getPresenter().getLastImHistoryList(false);
    }

    @Override
    public void showData(List<ImHistory> data) {
        super.showData(data);
        // The adapter is built once and keeps the first list it was given; later calls only notify
        // it, so new content appears only if the presenter updates that same list object.
        if (mImHistoryAdapter == null){
            mImHistoryAdapter = new ImHistoryAdapter(getBaseContext(), data);
            mImHistoryAdapter.setOnItemClickListener(this);
            mLoadingMoreRecyclerView.setAdapter(mImHistoryAdapter);
        }else {
            mImHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(ImHistory data) {
        // The contact's id, name, logo, organisation and user type are stored before the chat
        // opens. ChatActivity receives only the id and name as extras.
        XkMessagePersonUtils.saveXkMessagePerson(data.getId(), data.getName(), data.getLogo(), data.getOrgname(), data.getUsertype());

        Intent intent = new Intent();
        intent.putExtra("target", data.getId());
        intent.putExtra("name", data.getName());
        intent.setClass(ImHistoryActivity.this, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(final String userId, final String name) {
        // Only the right-hand button sends the delete request; the left one just closes the
        // dialog.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this).setContent("\u5c06\u7528\u6237" + name + "\u4ece\u79c1\u4fe1\u901a\u8baf\u5f55\u5220\u9664\uff1f").setRightButtonText("\u5220\u9664").setLefButtonText("\u6682\u65f6\u4e0d")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                    }
                }).setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                        getPresenter().deleteImHistory(userId);
                    }
                }).build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    @Override
    public void onDeleteSuccess(String userId) {
        // Assumes showData already created the adapter. This holds because delete is only
        // reachable from a row's button. The event then tells other screens that this user's
        // conversation was removed.
        mImHistoryAdapter.removeItem(userId);
        EventBusManager.getEventBus().post(new UpdateMessageListEvent(userId));
    }

    @Override
    public void showLoadingMore() {
        // Called by the presenter around a page request; loading-more and refreshing each have a
        // show/dismiss pair.
        mLoadingMoreRecyclerView.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(false);
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayout.setRefreshing(false);
    }
}
