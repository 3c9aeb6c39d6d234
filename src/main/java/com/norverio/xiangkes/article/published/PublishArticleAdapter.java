/*
 * Feeds a user's published articles to a load-more RecyclerView adapter base class through its
 * basic item methods. Each row is inflated from one layout into a PublishedArticleViewHolder,
 * whose fields ButterKnife fills. The row is then bound from the News at the same position:
 * original badge, logo, title, read and comment counts, post time, and a click that opens the
 * detail screen. The adapter keeps the list it was given, so its owner edits that list and then
 * calls notifyOurDataSetChange to redraw.
 */
package com.norverio.xiangkes.article.published;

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

public class PublishArticleAdapter extends LoadingMoreRecyclerViewAdapter
{
    /**
     * Held by reference, not copied; the count and binding read it live. Edits made by the owner
     * to this same list appear after notifyOurDataSetChange, but a different list object is never
     * seen.
     */
    private List<News> mArticleList;

    public PublishArticleAdapter(Context context, List<News> articleList)
    {
        super(context);
        this.mArticleList = articleList;
    }

    @Override
    public int getBasicItemViewType(int position)
    {
        // Every row uses the single published-article layout, so one constant view type is enough.
        return 0;
    }

    @Override
    public int getBasicItemCount()
    {
        return mArticleList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with parent so layout parameters apply, but not attached, because RecyclerView
        // attaches the row itself.
        return new PublishedArticleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_published_article, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PublishedArticleViewHolder publishedArticleViewHolder = (PublishedArticleViewHolder) holder;
        final News article = mArticleList.get(position);
        // Both branches set visibility because holders are recycled; without the else, a badge
        // left from an earlier original article would stay on a non-original one.
        if (article.isOriginal()) {
            publishedArticleViewHolder.mImageViewOriginal.setVisibility(View.VISIBLE);
        } else {
            publishedArticleViewHolder.mImageViewOriginal.setVisibility(View.GONE);
        }
        String newsLogoUrl = article.getLogoUrl();
        // A null logo shows the placeholder directly; otherwise Glide shows the same placeholder
        // until the image loads. Setting an image in both cases keeps a recycled row from showing
        // the previous article's picture.
        if (newsLogoUrl != null) {
            Glide.with(mContext).load(newsLogoUrl).placeholder(R.drawable.ic_normal_news_image_place_holder).into(publishedArticleViewHolder.mImageViewNewsImage);
        } else {
            publishedArticleViewHolder.mImageViewNewsImage.setImageResource(R.drawable.ic_normal_news_image_place_holder);
        }
        publishedArticleViewHolder.mTextViewNewsTitle.setText(article.getTitle());
        publishedArticleViewHolder.mTextViewReadCount.setText(String.valueOf(article.getReadCount()));
        publishedArticleViewHolder.mTextViewCommentCount.setText(String.valueOf(article.getCommentCount()));

        // A new listener is set on every bind because the captured article changes with the
        // position. The detail screen receives only the article's server id, under the extra key
        // "news".
        publishedArticleViewHolder.mRelativeLayoutArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                intent.putExtra("news", article.getServerId());
                mContext.startActivity(intent);
            }
        });

        publishedArticleViewHolder.mTextViewPostTime.setText(StringUtils.getDescribeTimeString(article.getRecordDate()));
    }

    @Override
    public void notifyOurDataSetChange()
    {
        // Redraws every row rather than reporting which items changed.
        notifyDataSetChanged();
    }

    public class PublishedArticleViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.image_view_original)
        ImageView mImageViewOriginal;
        @Bind(R.id.image_view_news_image)
        ImageView mImageViewNewsImage;
        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;
        @Bind(R.id.text_view_read_count)
        TextView mTextViewReadCount;
        @Bind(R.id.text_view_comment_count)
        TextView mTextViewCommentCount;
        @Bind(R.id.relative_layout_article)
        RelativeLayout mRelativeLayoutArticle;
        @Bind(R.id.text_view_post_time)
        TextView mTextViewPostTime;

        public PublishedArticleViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @Bind fields from itemView through the matching ViewBinder, so they are
            // usable as soon as the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
