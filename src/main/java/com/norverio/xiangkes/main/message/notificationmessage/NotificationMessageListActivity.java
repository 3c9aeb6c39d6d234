/*
 * Base screen for lists of notification messages. Subclasses supply the title, the presenter and
 * the adapter, while this class sets up the recycler list, requests the first load and reloads
 * when a message arrives. The presenter sends data back through showData and toggles the load-more
 * footer with the four loading methods. Scrolling to the end asks the presenter for the next page.
 * The activity stays registered on the event bus from onCreate until onDestroy.
 */
package com.norverio.xiangkes.main.message.notificationmessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.MessageReceiveEvent;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.loadmore.SwipeLoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public abstract class NotificationMessageListActivity extends MvpLceActivity<List<XKMessage>,
        NotificationMessageListView, NotificationMessageListPresenter>
        implements NotificationMessageListView {

    @Bind(R.id.lce_content)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;
    protected User mUser;
    private RecyclerSwipeAdapter mNotificationMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_list_message);
        setUpToolBar(getTitleResource(), true);

        // DBFlow's querySingle returns the first stored User row, or null when there is none.
        mUser = new Select().from(User.class).querySingle();
        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);
        // Reaching the end of the list asks the presenter for the next page, whose size the
        // presenter sets.
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreNotificationMessage();
            }
        });

        // Registration happens before the first request, and from then on each MessageReceiveEvent
        // triggers a reload.
        EventBusManager.getEventBus().register(this);

        getPresenter().getNotificationMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }

    /**
     * Per the event bus naming rule this runs on the main thread, and it requests the first page
     * again rather than appending to the list.
     */
    public void onEventMainThread(MessageReceiveEvent event) {
        getPresenter().getNotificationMessage();
    }

    @Override
    public abstract NotificationMessageListPresenter createPresenter();

    @Override
    public void showLoadingMore() {
        // setLoading shows or hides the footer, while the enable and disable methods below decide
        // whether more pages may be requested at all.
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
    public void showData(List<XKMessage> xkMessageList) {

        super.showData(xkMessageList);
        // The adapter is built once from the first list, and later calls only notify it. This
        // relies on the presenter passing back the same list instance, because a different list
        // would not be shown.
        if (mNotificationMessageAdapter == null) {
            mNotificationMessageAdapter = getAdapter(xkMessageList);
            mLoadingMoreRecyclerView.setAdapter(mNotificationMessageAdapter);
        } else {
            mNotificationMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses pass the string resource used as the toolbar title in onCreate.
     */
    public abstract int getTitleResource();

    /**
     * Called only once, on the first showData, with the list the adapter will keep.
     */
    public abstract SwipeLoadingMoreRecyclerViewAdapter getAdapter(List<XKMessage> xkMessageList);
}
