/*
 * Shows the fans of the user whose id arrives in the launching intent as a pull-to-refresh,
 * load-more list, and hands every load and follow action to a UserFansListPresenter. onCreate
 * reads that id and compares it with the locally stored user to learn whether the list is the
 * viewer's own. It then wires refresh, load-more and error-retry to the presenter and asks for the
 * first page. The presenter reports back through the UserFansListView methods here, and showData
 * builds the FansFollowAdapter on the first data and only redraws it after that.
 */
package com.norverio.xiangkes.follow.fanslist;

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

public class UserFansListActivity extends MvpLceActivity<List<FollowPerson>,UserFansListView, UserFansListPresenter>
        implements UserFansListView,FansFollowAdapter.OnFollowFansItemClickListener{

    //用户id
    public static final String KEY_USER_ID = "id";
    @Bind(R.id.lce_content) PullRefreshLayout mPullRefreshLayoutFans;
    @Bind(R.id.recycler_view_loading_more) LoadingMoreRecyclerView mRecyclerViewFansList;

    private FansFollowAdapter mFansListAdapter;

    /**
     * Id of the user whose fans are listed; every presenter request passes it.
     */
    private String mUserId;

    /**
     * True only when mUserId equals the stored user's server id. It makes the adapter use the
     * own-list labels, so a fan already followed back shows as mutual.
     */
    private boolean mIsFromMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before any of the bound views below are used.
        setContentView(R.layout.activity_user_fans_list);
        //初始化数据
        if(getIntent() != null) {
            mUserId = getIntent().getStringExtra(KEY_USER_ID);
            User user = new Select().from(User.class).querySingle();
            if(mUserId.equals(user.getServerId())) {
                mIsFromMy = true;
            }
        }
        setUpToolBar(R.string.title_user_fans,true);

        configureNoDateView("您的粉丝还没有发现您~");

        //下拉刷新的监听
        mPullRefreshLayoutFans.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true, while the first load and the error retry pass
                // false, so the presenter can tell a refresh from a full load.
                getPresenter().getFansList(mUserId,true);
            }
        });

        //上拉加载更多的监听
        mRecyclerViewFansList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mRecyclerViewFansList.addItemDecoration(dividerItemDecoration);

        mRecyclerViewFansList.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // Next-page requests pass only the user id; tracking the page position is left to
                // the presenter.
                getPresenter().getMoreFansList(mUserId);
            }
        });

        //设置错误状态点击的回调
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getFansList(mUserId,false);
            }
        });

        // The first load runs last, so every listener above is in place before results arrive.
        getPresenter().getFansList(mUserId,false);
    }

    @Override
    public UserFansListPresenter createPresenter() {
        return new UserFansPresenterImpl();
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayoutFans.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayoutFans.setRefreshing(false);
    }

    @Override
    public void showLoadingMore() {
        mRecyclerViewFansList.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerViewFansList.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewFansList.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewFansList.setLoadingMoreEnable(false);
    }

    @Override
    public void showData(List<FollowPerson> data) {
        super.showData(data);

        // The adapter is created once and keeps the first list it is given, and the true argument
        // marks it as a fans list. Later calls only redraw, so later data shows only if it lives
        // in that same list object.
        if(mFansListAdapter == null){
            mFansListAdapter = new FansFollowAdapter(this,data,true,mIsFromMy);
            mFansListAdapter.setOnFansFollowItemClickListener(this);
            mRecyclerViewFansList.setAdapter(mFansListAdapter);
        }else{
            mFansListAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void onPersonClick(FollowPerson followPerson) {
        // Opens the tapped person's business card, passing their id and user type.
        BusinessCardUtils.gotoBusinessCardActivity(this,followPerson.getId(),followPerson.getUserType());
    }

    @Override
    public void onFollowButtonClick(final FollowPerson followPerson) {
        // An already-followed person needs confirmation before unfollowing: the left button only
        // closes the dialog, while the right one closes it and asks the presenter to unfollow. A
        // person not yet followed is followed at once, with no dialog.
        if(followPerson.isFl()) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContentRes(R.string.content_confirm_no_follow)
                    .setRightButtonText("申请")
                    .setLefButtonText("暂时不")
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button whichButton) {
                            dialog.dismiss();
                            getPresenter().unFollowPerson(followPerson.getId());
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }else {
            //直接进行关注操作
            getPresenter().followPerson(followPerson.getId());
        }
    }
}
