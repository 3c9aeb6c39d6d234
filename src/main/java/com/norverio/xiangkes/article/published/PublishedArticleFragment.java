/*
 * Shows one user's published articles in a load-more list. The user id arrives through fragment
 * arguments and is handed to an ArticlePresenterImpl created with the flag true. showData creates
 * one PublishArticleAdapter around the first list it receives; on later calls it only reattaches
 * and refreshes that adapter. onEvent turns article updates into presenter calls that add, remove
 * or update the article in this list.
 */
package com.norverio.xiangkes.article.published;

import android.os.Bundle;

import com.norverio.xiangkes.article.ArticlePresenterImpl;
import com.norverio.xiangkes.article.MyArticleFragment;
import com.norverio.xiangkes.article.MyArticlePresenter;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.eventbus.UpdateArticleEvent;

import java.util.List;

public class PublishedArticleFragment extends MyArticleFragment
{

    public static final String KEY_USER_ID = "userId";

    private String mUserId;

    private PublishArticleAdapter mPublishArticleAdapter;

    /**
     * Keeping the id in the arguments bundle rather than only in a field lets onCreate read it
     * again whenever Android recreates the fragment.
     */
    public static PublishedArticleFragment newInstance(String userId)
    {
        PublishedArticleFragment publishedArticleFragment = new PublishedArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_ID, userId);
        publishedArticleFragment.setArguments(bundle);

        return publishedArticleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, mUserId stays null, and that null then reaches both the presenter and
        // getUserId.
        if (getArguments() != null) {
            mUserId = getArguments().getString(KEY_USER_ID);
        }
    }

    @Override
    public void showData(List<News> data)
    {
        super.showData(data);
        // The adapter wraps the list from the first call only; later calls just refresh it, so new
        // data shows only if it arrives in that same list object. The adapter is reattached
        // whenever the recycler view holds a different one.
        if (mPublishArticleAdapter == null) {
            mPublishArticleAdapter = new PublishArticleAdapter(getBaseActivity(), data);
            getLoadingMoreRecyclerView().setAdapter(mPublishArticleAdapter);
        } else {
            if (getLoadingMoreRecyclerView().getAdapter() != mPublishArticleAdapter) {
                getLoadingMoreRecyclerView().setAdapter(mPublishArticleAdapter);
            }
            mPublishArticleAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    protected String getUserId()
    {
        return mUserId;
    }

    @Override
    public MyArticlePresenter createPresenter()
    {
        // Reads mUserId, so this yields a presenter with a null user id if it is called before
        // onCreate has run.
        return new ArticlePresenterImpl(mUserId, true);
    }

    public void onEvent(UpdateArticleEvent updateArticleEvent)
    {
        News news = updateArticleEvent.getNews();
        if (news == null) {
            return;
        }
        // Example: an approved article whose publish flag is set is added here, and an approved
        // one with the flag cleared is removed. Any article that is not approved only has its
        // status updated. UnpublishedArticleFragment handles the two approved cases the other way
        // round.
        if (news.isAuditPass()) {
            if (news.isPublish()) {
                getPresenter().addArticle(news);
            } else {
                getPresenter().removeArticle(news);
            }
        } else {
            getPresenter().updateArticleStatus(news);
        }
    }
}
