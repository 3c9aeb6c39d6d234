/*
 * Renders each collected news item as a row with image, title, source and relative time, and opens
 * the news detail screen when a row is tapped. It fills the basic item slots of the load-more base
 * adapter from a list it shares with the caller, so changes made to that list show up after
 * notifyOurDataSetChange.
 */
package com.norverio.xiangkes.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;

import java.util.List;

public class MyCollectNewsAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * Held by reference, not copied, so its size and contents come from whoever passed it in.
     */
    private List<News> mCollectNews;

    public MyCollectNewsAdapter(Context context, List<News> collectNews) {
        super(context);
        mCollectNews = collectNews;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every row uses one layout, so a single type value is enough.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mCollectNews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {

        return new CollectNewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_collect_news, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CollectNewsViewHolder collectNewsViewHolder = (CollectNewsViewHolder) holder;
        final News news = mCollectNews.get(position);

        // Holders are recycled, so the placeholder is set explicitly when there is no logo;
        // otherwise a reused row could keep the previous item's picture.
        if (news.getLogoUrl() != null) {
            Glide.with(mContext).load(news.getLogoUrl()).placeholder(R.drawable.ic_normal_news_image_place_holder).into(collectNewsViewHolder.mNewsImage);
        } else {
            collectNewsViewHolder.mNewsImage.setImageResource(R.drawable.ic_normal_news_image_place_holder);
        }
        collectNewsViewHolder.mTextViewNewsTitle.setText(news.getTitle());
        collectNewsViewHolder.mTextViewNewsReleaseTime.setText(StringUtils.getDescribeTimeString(news.getRecordDate()));
        collectNewsViewHolder.mTextViewNewsSource.setText(news.getAuthorName());

        // A fresh listener is attached on each bind so the click uses this position's news, not
        // the item the recycled holder showed before.
        collectNewsViewHolder.mRelativeLayoutCollectNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                // The detail screen receives only the server id, under the key "news".
                intent.putExtra("news", news.getServerId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void notifyOurDataSetChange() {
        // Redraws all rows; the activity calls this after both a refresh and a load-more, since
        // the shared list is changed in place.
        notifyDataSetChanged();
    }

    public class CollectNewsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_layout_collect_news)
        RelativeLayout mRelativeLayoutCollectNews;

        @Bind(R.id.image_view_news_image)
        ImageView mNewsImage;

        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;

        @Bind(R.id.text_view_news_source)
        TextView mTextViewNewsSource;

        @Bind(R.id.text_view_news_release_time)
        TextView mTextViewNewsReleaseTime;

        public CollectNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
