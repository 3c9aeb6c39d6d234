/*
 * Shows one user's unpublished articles in a load-more list. The user id comes from fragment
 * arguments and goes to an ArticlePresenterImpl built with the flag false. showData creates one
 * UnpublishArticleAdapter around the first list it gets; later calls only reattach and refresh it.
 * onEvent mirrors the published fragment: when an approved article is published it leaves this
 * list, when it is unpublished it joins this list, and any other article has its status updated.
 */
package com.norverio.xiangkes.article.unpublish;

import android.os.Bundle;

import com.norverio.xiangkes.article.ArticlePresenterImpl;
import com.norverio.xiangkes.article.MyArticleFragment;
import com.norverio.xiangkes.article.MyArticlePresenter;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.eventbus.UpdateArticleEvent;

import java.util.List;

public class UnpublishedArticleFragment extends MyArticleFragment
{

    public static final String KEY_USER_ID = "userId";

    private UnpublishArticleAdapter mUnpublishArticleAdapter;

    private String mUserId;

    /**
     * The id goes into the arguments bundle so that onCreate can read it again after the fragment
     * is recreated.
     */
    public static UnpublishedArticleFragment newInstance(String userId)
    {
        UnpublishedArticleFragment unpublishedArticleFragment = new UnpublishedArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_ID, userId);
        unpublishedArticleFragment.setArguments(bundle);
        return unpublishedArticleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If no arguments were set, mUserId stays null, and that null is passed on to the
        // presenter and getUserId.
        if (getArguments() != null) {
            mUserId = getArguments().getString(KEY_USER_ID);
        }
    }

    @Override
    public MyArticlePresenter createPresenter()
    {
        // Depends on mUserId having been set in onCreate; calling it earlier gives a presenter
        // with a null user id.
        return new ArticlePresenterImpl(mUserId, false);
    }

    @Override
    protected String getUserId()
    {
        return mUserId;
    }

    @Override
    public void showData(List<News> data)
    {
        super.showData(data);
        // Only the first list is wrapped; later calls refresh that adapter, so updates must land
        // in the same list object to appear. The adapter is reattached whenever the recycler view
        // currently holds a different one.
        if (mUnpublishArticleAdapter == null) {
            mUnpublishArticleAdapter = new UnpublishArticleAdapter(getBaseActivity(), data);
            getLoadingMoreRecyclerView().setAdapter(mUnpublishArticleAdapter);
        } else {
            if (getLoadingMoreRecyclerView().getAdapter() != mUnpublishArticleAdapter) {
                getLoadingMoreRecyclerView().setAdapter(mUnpublishArticleAdapter);
            }
            mUnpublishArticleAdapter.notifyOurDataSetChange();
        }
    }

    public void onEvent(UpdateArticleEvent updateArticleEvent)
    {
        News news = updateArticleEvent.getNews();
        if (news == null) {
            return;
        }
        // Example: an approved article with its publish flag set is removed here, while the
        // published fragment adds it. An approved article with the flag cleared is added here
        // instead.
        if (news.isAuditPass()) {
            if (news.isPublish()) {
                getPresenter().removeArticle(news);
            } else {
                getPresenter().addArticle(news);
            }
        } else {
            // An article that has not passed audit stays in this list, and only its status is
            // refreshed, which changes the label the adapter shows.
            getPresenter().updateArticleStatus(news);
        }
    }


}
