/*
 * Feeds a user's unpublished articles to a load-more RecyclerView adapter base class through its
 * basic item methods. Each row is inflated from one layout into an UnpublishedArticleViewHolder,
 * whose fields ButterKnife fills. The row is bound from the News at the same position: logo,
 * title, a colored status label chosen from the article's audit flags, and a click that opens the
 * detail screen. The adapter reads the list it was given, so its owner edits that list and calls
 * notifyOurDataSetChange to redraw.
 */
package com.norverio.xiangkes.article.unpublish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;

import java.util.List;

public class UnpublishArticleAdapter extends LoadingMoreRecyclerViewAdapter
{
    /**
     * Held by reference rather than copied, so rows reflect the owner's edits to this same list
     * once notifyOurDataSetChange is called.
     */
    private List<News> mArticleList;

    public UnpublishArticleAdapter(Context context, List<News> articleList)
    {
        super(context);
        this.mArticleList = articleList;
    }

    @Override
    public int getBasicItemViewType(int position)
    {
        // All rows share one layout, so a single constant view type is enough.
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
        // Inflated against parent for layout parameters but not attached, because RecyclerView
        // attaches rows itself.
        return new UnpublishedArticleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_unpublished_article, parent, false));
    }


    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        UnpublishedArticleViewHolder publishedArticleViewHolder = (UnpublishedArticleViewHolder) holder;
        final News article = mArticleList.get(position);

        String newsLogoUrl = article.getLogoUrl();
        // A null logo gets the placeholder directly, and otherwise Glide shows it until loading
        // finishes. Setting an image in both cases stops a recycled row from keeping an older
        // picture.
        if (newsLogoUrl != null) {
            Glide.with(mContext).load(newsLogoUrl).placeholder(R.drawable.ic_normal_news_image_place_holder).into(publishedArticleViewHolder.mImageViewNewsImage);
        } else {
            publishedArticleViewHolder.mImageViewNewsImage.setImageResource(R.drawable.ic_normal_news_image_place_holder);
        }
        publishedArticleViewHolder.mTextViewNewsTitle.setText(article.getTitle());
        // The checks run in this order and the first true flag wins, so an article flagged as both
        // auditing and passed shows as under review. Each branch sets both color and text because
        // recycled rows keep the previous status styling.
        if (article.isAuditing()) {
            publishedArticleViewHolder.mTextViewStatus.setTextColor(mContext.getResources().getColor(R.color.color_2));
            publishedArticleViewHolder.mTextViewStatus.setText("审核中");
        } else if (article.isAuditPass()) {
            publishedArticleViewHolder.mTextViewStatus.setTextColor(mContext.getResources().getColor(R.color.color_21));
            publishedArticleViewHolder.mTextViewStatus.setText("发表文章");
        } else if (article.isAuditNoPass()) {
            publishedArticleViewHolder.mTextViewStatus.setTextColor(mContext.getResources().getColor(R.color.color_18));
            publishedArticleViewHolder.mTextViewStatus.setText("未通过");
        } else {
            publishedArticleViewHolder.mTextViewStatus.setTextColor(Color.parseColor("#e23333"));
            publishedArticleViewHolder.mTextViewStatus.setText("未提交");
        }

        // Re-set on every bind because the captured article depends on the position; only the
        // server id is passed, under the extra key "news".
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

    }

    @Override
    public void notifyOurDataSetChange()
    {
        // Refreshes every row without reporting which items changed.
        notifyDataSetChanged();
    }


    public class UnpublishedArticleViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.image_view_news_image)
        ImageView mImageViewNewsImage;
        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;
        @Bind(R.id.text_view_status)
        TextView mTextViewStatus;
        @Bind(R.id.relative_layout_article)
        RelativeLayout mRelativeLayoutArticle;


        public UnpublishedArticleViewHolder(View itemView)
        {
            super(itemView);
            // Populates the @Bind fields from itemView through the matching ViewBinder before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
