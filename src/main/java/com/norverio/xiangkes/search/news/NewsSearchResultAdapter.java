/*
 * Shows news search results as a list of titles in a loading-more recycler view, with one row per
 * news item. The base adapter asks for the item count, view type and holder, and for each binding,
 * through the basic methods. Tapping a row opens the news detail screen with that item's server
 * id.
 */
package com.norverio.xiangkes.search.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;

import java.util.List;

public class NewsSearchResultAdapter extends LoadingMoreRecyclerViewAdapter {
    private Context mContext;

    /**
     * Holds the list reference passed to the constructor. A null list counts as zero items.
     */
    private List<News> mNewsList = null;
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;
        @Bind(R.id.relative_layout_news_item)
        RelativeLayout mRelativeLayoutNewsItem;
        NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public NewsSearchResultAdapter(Context _context, List<News> newsList) {
        super(_context);
        mContext = _context;
        mNewsList = newsList;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every row uses the same layout, so the single view type 0 covers all of them.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_news_search_result, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        // The news item is captured as final, so the click handler opens the item bound at this
        // moment, even after the holder is reused.
        final News news = mNewsList.get(position);
        newsViewHolder.mTextViewNewsTitle.setText(news.getTitle());

        newsViewHolder.mRelativeLayoutNewsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                // Only the server id is passed, under the extra key news.
                intent.putExtra("news", news.getServerId());
               mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void notifyOurDataSetChange() {
        // Forwards to a full refresh of the recycler view.
        notifyDataSetChanged();
    }
}
