/*
 * Screen that lists the people a user follows, with pull-to-refresh, load-more paging, an
 * empty-state message and a retry on the error view, and lets the viewer follow or unfollow each
 * entry. onCreate reads the target user id, wires each UI trigger to a UserFollowListPresenter
 * method and starts the first full load. The presenter then drives the screen back through the
 * UserFollowListView methods below. Rows are drawn by a FansFollowAdapter that is created on the
 * first showData call.
 */
package com.norverio.xiangkes.follow.followlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.FollowPerson;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.base.util.BusinessCardUtils;
import com.norverio.xiangkes.follow.FansFollowAdapter;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class UserFollowListActivity extends MvpLceActivity<List<FollowPerson>, UserFollowListView, UserFollowListPresenter>
        implements UserFollowListView, FansFollowAdapter.OnFollowFansItemClickListener {

    /**
     * Intent extra key that holds the id of the user whose follow list is shown.
     */
    public static final String KEY_USER_ID = "id";

    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;
    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mRecyclerViewFollow;

    private String mUserId;
    /**
     * True when that id equals the locally stored user's server id; the flag is handed to the
     * adapter.
     */
    private boolean mIsFromMy;

    private FansFollowAdapter mFollowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_follow_list);
        // mUserId and the stored User are both dereferenced below, so the extra and a stored user
        // row must be present.
        if(getIntent() != null) {
            mUserId = getIntent().getStringExtra(KEY_USER_ID);
            User user = new Select().from(User.class).querySingle();
            if(mUserId.equals(user.getServerId())) {
                mIsFromMy = true;
            }
        }
        setUpToolBar(R.string.title_user_follow, true);

        // Pull-to-refresh reloads page 1 under the spinner; the error-view retry and the first
        // load below use the full loading view instead.
        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getFollowList(mUserId, true);
            }
        });
        configureNoDateView("您还没有关注任何人哦~");
        mRecyclerViewFollow.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mRecyclerViewFollow.addItemDecoration(dividerItemDecoration);
        // The presenter switches this trigger through enableLoadingMore and disableLoadingMore,
        // and turns it off once a page returns fewer than 20 rows.
        mRecyclerViewFollow.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreFollowList(mUserId);
            }
        });
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getFollowList(mUserId, false);
            }
        });
        // The first load runs only after every listener is set, so its result reaches a fully
        // wired screen.
        getPresenter().getFollowList(mUserId, false);
    }

    @Override
    public UserFollowListPresenter createPresenter() {
        return new UserFollowListPresenterImpl();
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
        mRecyclerViewFollow.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerViewFollow.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewFollow.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewFollow.setLoadingMoreEnable(false);
    }

    @Override
    public void showData(List<FollowPerson> data) {
        super.showData(data);
        // The adapter is built once, from the first list received and the mIsFromMy flag. Later
        // calls pass it no data and only call notifyOurDataSetChange, while the presenter hands
        // over the same list instance each time.
        if(mFollowAdapter == null){
            mFollowAdapter = new FansFollowAdapter(this, data, false, mIsFromMy);
            mRecyclerViewFollow.setAdapter(mFollowAdapter);
            mFollowAdapter.setOnFansFollowItemClickListener(this);
        }else{
            mFollowAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void onPersonClick(FollowPerson followPerson) {
        // Opens the business card screen for the tapped person from their id and user type.
        BusinessCardUtils.gotoBusinessCardActivity(this, followPerson.getId(), followPerson.getUserType());
    }

    @Override
    public void onFollowButtonClick(final FollowPerson followPerson) {
        // A set fl flag leads to a confirm dialog before unfollowing, while an unset one follows
        // at once. The list changes only after the presenter's request succeeds.
        if(followPerson.isFl()){
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContentRes(R.string.content_confirm_no_follow)
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            // The left button only closes the dialog and sends no request.
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                            // Closes the confirm dialog, then the presenter shows its own loading
                            // dialog while the unfollow request runs.
                            getPresenter().unFollowPerson(mUserId, followPerson.getId());
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }else {
            getPresenter().followPerson(mUserId, followPerson.getId());
        }
    }
}
