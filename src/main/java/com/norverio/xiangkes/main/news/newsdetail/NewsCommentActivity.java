/*
 * Lists the comments of one news item and handles adding, deleting and reporting them. onCreate
 * reads the news id and count, sets up the load-more list, registers on the event bus and asks the
 * presenter for the latest comments. The presenter answers through the NewsCommentView methods. A
 * new comment returns from CommentActivity as an AddCommentEvent, which raises mCount and hands
 * the comment to the presenter. A confirmed delete posts an UpdateArticleEvent with the lowered
 * count. The adapter is built on the first showData and only notified afterwards, so later results
 * must arrive in that same list instance.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.NewsComment;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.AddCommentEvent;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateArticleEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.report.ReportActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * 动态评论Activity,用于监听用户的动作事件
 *
 */
public class NewsCommentActivity extends MvpLceActivity<List<NewsComment>, NewsCommentView, NewsCommentPresenter> implements NewsCommentView, CommentAdapter.OnCommentClickListener {

    /**
     * Key "news" differs from CommentActivity.NEWS_ID ("id"); gotoCommentActivity forwards the id
     * under CommentActivity's key.
     */
    public static final String NEWS_ID = "news";
    /**
     * The count from the caller defaults to 0 when absent; adds and deletes here change it.
     */
    public static final String COUNT = "count";
    /**
     * Null if the intent lacks the extra; every presenter request and the forwarded intent use it.
     */
    private String mNewsId;

    @Bind(R.id.lce_content)
    LoadingMoreRecyclerView mRecyclerViewComments;
    //adapter对象
    private CommentAdapter mCommentAdapter;
    //评论数量
    private int mCount;
    //自己的信息对象
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
        if (getIntent() != null) {
            mNewsId = getIntent().getStringExtra(NEWS_ID);
            mCount = getIntent().getIntExtra(COUNT, 0);
        }
        setUpToolBar("评论", true);
        //设置manager
        mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        //设置decoration
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.
                DividerItemBuilder()
                .setContext(this.getApplicationContext()).
                        setDrawableResource(R.drawable.common_recycler_view_line_divider).
                        setLeftMarginResource(R.dimen.common_margin_left_right).
                        setRightMarinResource(R.dimen.common_margin_left_right).build();
        mRecyclerViewComments.addItemDecoration(dividerItemDecoration);
        //设置更多时的监听器
        mRecyclerViewComments.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // Asks for the next page; the presenter shows and hides the footer through
                // showLoadingMore and dismissLoadingMore.
                getPresenter().getMoreComments(mNewsId);
            }
        });
        mUser = new Select().from(User.class).querySingle();
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                // Retrying from the error view reloads the first page, not the next one.
                getPresenter().getLatestComments(mNewsId);
            }
        });
        //注册eventBus
        EventBusManager.getEventBus().register(this);
        // Registration comes first, so a comment posted while the first page loads is still
        // counted and passed on.
        getPresenter().getLatestComments(mNewsId);
    }

    @Override
    public NewsCommentPresenter createPresenter() {
        return new NewsCommentPresenterImpl();
    }

    /**
     * 刷新数据的时候将recycleView的Footer显示
     */
    @Override
    public void showLoadingMore() {
        mRecyclerViewComments.setLoading(true);
    }

    /**
     * 刷新完数据后将recycleView的Footer关闭
     */
    @Override
    public void dismissLoadingMore() {
        mRecyclerViewComments.setLoading(false);
    }

    @Override
    public void showData(List<NewsComment> comments) {
        super.showData(comments);
        // The first call keeps this list and makes the activity the row-click listener. Later
        // calls only notify, so a fresh list object passed later would not be shown; the adapter
        // would keep drawing the first one.
        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentAdapter(this, comments);
            mCommentAdapter.setOnCommentTouchListener(this);
            mRecyclerViewComments.setAdapter(mCommentAdapter);
        } else {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 禁止加载更多
     */
    @Override
    public void disableLoadingMore() {
        // Called by the presenter to stop further onLoadingMore callbacks, for example once no
        // more pages remain.
        mRecyclerViewComments.setLoadingMoreEnable(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewComments.setLoadingMoreEnable(true);
    }

    //点击了回复按钮
    @OnClick(R.id.button_edit_comment)
    public void gotoCommentActivity() {
        // No result is awaited here; a posted comment comes back through onEvent on the event bus.
        Intent intent = new Intent();
        intent.setClass(this, CommentActivity.class);
        intent.putExtra(CommentActivity.NEWS_ID, mNewsId);
        startActivity(intent);
    }


    //收到新发布的评论,交给presenter添加
    public void onEvent(AddCommentEvent event) {
        // Counted on every AddCommentEvent received while registered, that is, between onCreate
        // and onDestroy, even when this screen is not in front.
        mCount++;
        getPresenter().addComment(event.getNewsComment());
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so the bus stops calling onEvent
        // on a destroyed activity.
        super.onDestroy();
        //注销eventBus
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    public void onNewsCommentClick(final NewsComment newsComment) {
        // Only comments whose user uid equals this user's server id get the delete option; mUser
        // must be non-null here.
        if (newsComment.getUserUid().equals(mUser.getServerId())) {
            // The item order is tied to the switch: 0 deletes, 1 reports, 2 cancels; reordering
            // the array means changing the cases too.
            String[] items = {"删除", "举报", "取消"};
            DialogFactory.getInstance().
                    getListDialogBuilder(this, items, new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                            switch (which) {
                                case 0:
                                    //删除动态评论
                                    getPresenter().deleteComment(newsComment);
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    //举报评论
                                    Intent intent = new Intent(NewsCommentActivity.this, ReportActivity.class);
                                    // The report screen gets the comment's uid under "DATA_ID" and
                                    // type 0 under "REPORT_TYPE".
                                    intent.putExtra("DATA_ID", newsComment.getUid());
                                    intent.putExtra("REPORT_TYPE", 0);
                                    NewsCommentActivity.this.startActivity(intent);
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        } else {
            // For others' comments, index 0 reports and 1 cancels.
            String[] items = {"举报", "取消"};
            DialogFactory.getInstance().
                    getListDialogBuilder(this, items, new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                            switch (which) {
                                case 0:
                                    //举报评论
                                    Intent intent = new Intent(NewsCommentActivity.this, ReportActivity.class);
                                    intent.putExtra("DATA_ID", newsComment.getUid());
                                    intent.putExtra("REPORT_TYPE", 0);
                                    NewsCommentActivity.this.startActivity(intent);
                                    break;
                                case 1:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        }

    }

    @Override
    public void onDeleteSuccess() {
        // Runs only after the presenter confirms the delete; the pre-decrement sends the lowered
        // value, so with mCount 5 the event carries 4 and the field becomes 4.
        EventBusManager.getEventBus().post(new UpdateArticleEvent(--mCount));
    }
}
