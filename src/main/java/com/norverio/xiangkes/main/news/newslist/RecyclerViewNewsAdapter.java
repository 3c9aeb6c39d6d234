/*
 * Feeds a RecyclerView with news rows in five layouts, with an optional ad banner as the first
 * row. The item count, view type and position mapping all depend on whether mAdItems has entries.
 * With ads, adapter position 0 is the banner and position p shows mNewsList entry p-1; without
 * ads, positions map one to one. onCreateBasicViewHolder picks a holder class from the view type.
 * onBindBasicViewHolder recomputes the type for the same position and passes the holder to the
 * matching bind method, which casts it back. Tapping any news row opens NewsDetailActivity with
 * the item's server id.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.ui.ad.AdItem;
import com.norverio.xiangkes.base.ui.ad.AdViewPager;
import com.norverio.xiangkes.base.ui.ad.OnAdItemClickListener;
import com.norverio.xiangkes.base.ui.ad.OnAdPageChangedListener;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.DateUtils;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.vendor.indicator.IconPageIndicator;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;

import java.util.Calendar;
import java.util.List;

/**
 * The methods with "Basic" in their names are hooks of LoadingMoreRecyclerViewAdapter. mContext,
 * used for inflating, image loading and starting activities, comes from that superclass.
 */
public class RecyclerViewNewsAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * The constructor stores the caller's list references without copying them, so the caller may
     * change these lists and then call notifyOurDataSetChange to redraw. mNewsList must not be
     * null, because every count and bind reads it.
     */
    private List<News> mNewsList;
    /**
     * A null or empty list both mean there is no banner row.
     */
    private List<AdItem> mAdItems;

    public RecyclerViewNewsAdapter(Context context, List<News> newsContent, List<AdItem> adItems) {
        super(context);
        mNewsList = newsContent;
        mAdItems = adItems;
    }

    /**
     * View types 1 to 3 are the People, Activity and Info rows, 4 is the banner, and any other
     * value falls to the normal row. News items supply their type through getItemShowTemplate.
     */
    @Override
    public int getBasicItemViewType(int position) {
        //判断有无广告条，如果有，则第一个Item为广告条布局类型
        if (mAdItems != null && !mAdItems.isEmpty()) {
            // Example with two ads and three news items: position 0 returns 4, and position 2
            // returns the template of mNewsList.get(1).
            return position == 0 ? 4 : mNewsList.get(position - 1).getItemShowTemplate();
        } else {
            return mNewsList.get(position).getItemShowTemplate();
        }
    }

    @Override
    public int getBasicItemCount() {
        if (mAdItems != null && !mAdItems.isEmpty()) {
            // Example: three news items plus a banner give a count of 4.
            return mNewsList.size() + 1; //因为Banner广告条占用了第一个item，这里增加一个item大小用来在内部索引实际的news文章
        } else {
            return mNewsList.size();
        }

    }

    /**
     * viewType is the value from getBasicItemViewType. Each case inflates its row layout with
     * attachToRoot false, because RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new PeopleNewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_people_news, parent, false));
                break;
            case 2:
                viewHolder = new ActivityNewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_activity_news, parent, false));
                break;
            case 3:
                viewHolder = new InfoNewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_info_news, parent, false));
                break;
            case 4:
                viewHolder = new AdBannerNewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_ad_banner_news, parent, false));
                break;
            // Any type not in 1 to 4, including 0 or a negative value, gets the normal layout.
            default:
                viewHolder = new NormalNewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_normal_news, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * The view type is recomputed from the position, not read from the holder, so it must match
     * the type the holder was created for. News rows get the list index with the banner offset
     * removed; the banner gets the raw position.
     */
    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getBasicItemViewType(position)) {
            case 1:
                bindPeopleNewsViewHolder(holder, getNewsPositionWithoutAd(position));
                break;
            case 2:
                bindActivityNewsViewHolder(holder, getNewsPositionWithoutAd(position));
                break;
            case 3:
                bindInfoNewsViewHolder(holder, getNewsPositionWithoutAd(position));
                break;
            case 4:
                bindBannerAdNewsViewHolder(holder, position);
                break;
            default:
                bindNormalNewsViewHolder(holder, getNewsPositionWithoutAd(position));
                break;
        }
    }

    /**
     * 去掉广告条后返回真实位置，在绑定新闻数据时使用
     */
    public int getNewsPositionWithoutAd(int position) {
        // Example: with ads, position 3 gives list index 2; without ads it stays 3. Only valid for
        // news rows, since position 0 with ads would give -1.
        return (mAdItems != null && !mAdItems.isEmpty()) ? (position - 1) : position;
    }

    /**
     * Each bind hands the whole ad list to the pager and wires the indicator to it, so a recycled
     * banner holder picks up the current mAdItems.
     */
    private void bindBannerAdNewsViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdBannerNewsViewHolder adBannerNewsViewHolder = (AdBannerNewsViewHolder) holder;
        adBannerNewsViewHolder.mAdViewPager.setBannerResourceList(mAdItems);
        // The indicator is attached to the pager and then told to refresh, so its icons follow the
        // ad list just set.
        adBannerNewsViewHolder.mIconPagerIndicator.setViewPager(adBannerNewsViewHolder.mAdViewPager);
        adBannerNewsViewHolder.mIconPagerIndicator.notifyDataSetChanged();

        // The pager supplies the Intent for the tapped ad; the adapter only starts it from
        // mContext.
        adBannerNewsViewHolder.mAdViewPager.setOnAdItemClickListener(new OnAdItemClickListener() {
            @Override
            public void onAdItemClick(AdItem adItem, Intent intent) {
                mContext.startActivity(intent);
            }
        });

        adBannerNewsViewHolder.mAdViewPager.setOnAdPageChangedListener(new OnAdPageChangedListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages at or beyond the ad count are not passed to the indicator, so it only
                // receives indices that exist in mAdItems.
                if (position < mAdItems.size()) {
                    adBannerNewsViewHolder.mIconPagerIndicator.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        
        // Resets the highlighted indicator to the first ad each time the banner row is bound.
        adBannerNewsViewHolder.mIconPagerIndicator.setCurrentItem(0);
    }

    /**
     * Fills an info row: logo image through Glide with a small placeholder, the title, the author
     * name through StringUtils.omitString, a release-time text built from getRecordDate, and the
     * comment and read counts as decimal text.
     */
    private void bindInfoNewsViewHolder(RecyclerView.ViewHolder holder, int position) {
        final News news = mNewsList.get(position);
        final InfoNewsViewHolder infoNewsViewHolder = (InfoNewsViewHolder) holder;

        // Glide shows the placeholder drawable until the logo URL loads. Loading into the same
        // ImageView again replaces any earlier request for a recycled row.
        Glide.with(mContext).load(news.getLogoUrl()).placeholder(R.drawable.ic_defalut_small_img).into(infoNewsViewHolder.mImageViewNewsImage);
        infoNewsViewHolder.mTextViewNewsTitle.setText(news.getTitle());
        infoNewsViewHolder.mTextViewNewsAuthorName.setText(StringUtils.omitString(news.getAuthorName()));
        infoNewsViewHolder.mTextViewNewsReleaseTime.setText(StringUtils.getDescribeTimeString(news.getRecordDate()));
        infoNewsViewHolder.mTextViewCommentCount.setText(String.valueOf(news.getCommentCount()));
        infoNewsViewHolder.mTextViewReadCount.setText(String.valueOf(news.getReadCount()));
        // The listener is set again on every bind because holders are recycled. The captured final
        // news makes a tap open the item shown now, not one bound earlier.
        infoNewsViewHolder.mRelativeLayoutItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                // The detail screen gets the server id under the extra key "news"; code that reads
                // this extra must use the same key.
                intent.putExtra("news", news.getServerId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills an activity row. Its location, time and status views show or hide according to which
     * activity fields the item carries.
     */
    private void bindActivityNewsViewHolder(RecyclerView.ViewHolder holder, int position) {
        final News news = mNewsList.get(position);
        final ActivityNewsViewHolder activityNewsViewHolder = (ActivityNewsViewHolder) holder;

        // Uses the large placeholder, like the normal and people rows; only the info row uses the
        // small one.
        Glide.with(mContext).load(news.getLogoUrl()).placeholder(R.drawable.ic_big_news_place_holder).into(activityNewsViewHolder.mImageViewNewsImage);
        activityNewsViewHolder.mTextViewNewsTitle.setText(news.getTitle());

        // An empty or null location hides the view with GONE, freeing its space. The else branch
        // must set VISIBLE again, because a recycled holder may still be hidden from a previous
        // item.
        if (TextUtils.isEmpty(news.getActivityLocation())) {
            activityNewsViewHolder.mTextViewActivityLocation.setVisibility(View.GONE);
        } else {
            activityNewsViewHolder.mTextViewActivityLocation.setVisibility(View.VISIBLE);
            activityNewsViewHolder.mTextViewActivityLocation.setText(news.getActivityLocation());
        }

        // Time and status need both a start and an end time. If either is empty, both views become
        // INVISIBLE, which keeps their space in the layout.
        if (TextUtils.isEmpty(news.getActivityStartTime()) || TextUtils.isEmpty(news.getActivityEndTime())) {
            activityNewsViewHolder.mTextViewActivityLastTime.setVisibility(View.INVISIBLE);
            activityNewsViewHolder.mTextViewActivityStatus.setVisibility(View.INVISIBLE);
        } else {
            activityNewsViewHolder.mTextViewActivityLastTime.setVisibility(View.VISIBLE);
            activityNewsViewHolder.mTextViewActivityStatus.setVisibility(View.VISIBLE);
            // The displayed time text is the item's getActivityLastTime value, not the start or
            // end strings.
            activityNewsViewHolder.mTextViewActivityLastTime.setText(news.getActivityLastTime());

            // The status is chosen by comparing the current time with the start and end times that
            // DateUtils.getActivityTimeInMillis returns. Before the start it shows "未开始" (not
            // started), before the end "进行中" (in progress), and otherwise "已结束" (ended). Example:
            // with a start at 10:00, an end at 12:00 and the time now 11:00, the first test fails
            // and the second passes, so the row shows "进行中".
            if (Calendar.getInstance().getTimeInMillis() < DateUtils.getActivityTimeInMillis(news.getActivityStartTime())) {
                activityNewsViewHolder.mTextViewActivityStatus.setText("未开始");
                activityNewsViewHolder.mTextViewActivityStatus.setBackgroundResource(R.color.color_1);
            } else if (Calendar.getInstance().getTimeInMillis() < DateUtils.getActivityTimeInMillis(news.getActivityEndTime())) {
                activityNewsViewHolder.mTextViewActivityStatus.setText("进行中");
                activityNewsViewHolder.mTextViewActivityStatus.setBackgroundResource(R.color.color_21);
            } else {
                activityNewsViewHolder.mTextViewActivityStatus.setText("已结束");
                activityNewsViewHolder.mTextViewActivityStatus.setBackgroundColor(Color.parseColor("#a6a6a6"));
            }
        }
        // Activity rows show only the read count; this holder has no comment count or author view.
        activityNewsViewHolder.mTextViewReadCount.setText(String.valueOf(news.getReadCount()));
        activityNewsViewHolder.mLinearLayoutItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                intent.putExtra("news", news.getServerId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same fields as the info row, but the root is a LinearLayout and the placeholder is the large
     * one.
     */
    private void bindNormalNewsViewHolder(RecyclerView.ViewHolder holder, int position) {
        final News news = mNewsList.get(position);
        NormalNewsViewHolder normalNewsViewHolder = (NormalNewsViewHolder) holder;

        Glide.with(mContext).load(news.getLogoUrl()).placeholder(R.drawable.ic_big_news_place_holder).into(normalNewsViewHolder.mImageViewNewsImage);
        normalNewsViewHolder.mTextViewNewsTitle.setText(news.getTitle());
        normalNewsViewHolder.mTextViewNewsAuthorName.setText(StringUtils.omitString(news.getAuthorName()));
        normalNewsViewHolder.mTextViewNewsReleaseTime.setText(StringUtils.getDescribeTimeString(news.getRecordDate()));
        normalNewsViewHolder.mTextViewCommentCount.setText(String.valueOf(news.getCommentCount()));
        normalNewsViewHolder.mTextViewReadCount.setText(String.valueOf(news.getReadCount()));
        normalNewsViewHolder.mLinearLayoutItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                intent.putExtra("news", news.getServerId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills a people row with the normal row's fields plus the person's name and position.
     */
    private void bindPeopleNewsViewHolder(RecyclerView.ViewHolder holder, int position) {
        final News news = mNewsList.get(position);
        PeopleNewsViewHolder peopleNewsViewHolder = (PeopleNewsViewHolder) holder;

        Glide.with(mContext).load(news.getLogoUrl()).placeholder(R.drawable.ic_big_news_place_holder).into(peopleNewsViewHolder.mImageViewNewsImage);
        peopleNewsViewHolder.mTextViewNewsTitle.setText(news.getTitle());
        // The author name is set as returned, without the StringUtils.omitString call used by the
        // info and normal rows.
        peopleNewsViewHolder.mTextViewNewsAuthorName.setText(news.getAuthorName());
        peopleNewsViewHolder.mTextViewNewsReleaseTime.setText(StringUtils.getDescribeTimeString(news.getRecordDate()));
        peopleNewsViewHolder.mTextViewCommentCount.setText(String.valueOf(news.getCommentCount()));
        peopleNewsViewHolder.mTextViewReadCount.setText(String.valueOf(news.getReadCount()));
        peopleNewsViewHolder.mTextViewPeopleName.setText(news.getPeopleName());
        peopleNewsViewHolder.mTextViewPeoplePosition.setText(news.getPeoplePosition());
        peopleNewsViewHolder.mLinearLayoutItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsDetailActivity.class);
                intent.putExtra("news", news.getServerId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Redraws every row, including the banner, because notifyDataSetChanged does not say which
     * items changed.
     */
    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    class AdBannerNewsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_pager_banner_news_ad)
        AdViewPager mAdViewPager;

        @Bind(R.id.banner_indicator)
        IconPageIndicator mIconPagerIndicator;

        public AdBannerNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The root is a RelativeLayout here, so item_view_info_news must use that type for
     * item_view_news_root_layout; the other news holders expect a LinearLayout.
     */
    class InfoNewsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_view_news_root_layout)
        RelativeLayout mRelativeLayoutItemView;

        @Bind(R.id.image_view_news_image)
        ImageView mImageViewNewsImage;

        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;

        @Bind(R.id.text_view_news_author_name)
        TextView mTextViewNewsAuthorName;

        @Bind(R.id.text_view_news_release_time)
        TextView mTextViewNewsReleaseTime;

        @Bind(R.id.text_view_news_comment_count)
        TextView mTextViewCommentCount;

        @Bind(R.id.text_view_news_read_count)
        TextView mTextViewReadCount;

        public InfoNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends the normal row's fields with the person's name and position views.
     */
    class PeopleNewsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_view_news_root_layout)
        LinearLayout mLinearLayoutItemView;

        @Bind(R.id.image_view_news_image)
        ImageView mImageViewNewsImage;

        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;

        @Bind(R.id.text_view_news_author_name)
        TextView mTextViewNewsAuthorName;

        @Bind(R.id.text_view_news_release_time)
        TextView mTextViewNewsReleaseTime;

        @Bind(R.id.text_view_news_comment_count)
        TextView mTextViewCommentCount;

        @Bind(R.id.text_view_news_read_count)
        TextView mTextViewReadCount;

        @Bind(R.id.text_view_people_name)
        TextView mTextViewPeopleName;

        @Bind(R.id.text_view_people_position)
        TextView mTextViewPeoplePosition;

        public PeopleNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mTextViewActivityLastTime is bound to text_view_activity_time, and the read count uses
     * text_view_activity_read_count rather than the news read-count id.
     */
    class ActivityNewsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_view_news_root_layout)
        LinearLayout mLinearLayoutItemView;

        @Bind(R.id.text_view_activity_location)
        TextView mTextViewActivityLocation;

        @Bind(R.id.image_view_news_image)
        ImageView mImageViewNewsImage;

        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;

        @Bind(R.id.text_view_activity_status)
        TextView mTextViewActivityStatus;

        @Bind(R.id.text_view_activity_time)
        TextView mTextViewActivityLastTime;

        @Bind(R.id.text_view_activity_read_count)
        TextView mTextViewReadCount;

        public ActivityNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for the default view type, so any template value not in 1 to 4 lands here.
     */
    class NormalNewsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_view_news_root_layout)
        LinearLayout mLinearLayoutItemView;

        @Bind(R.id.image_view_news_image)
        ImageView mImageViewNewsImage;

        @Bind(R.id.text_view_news_title)
        TextView mTextViewNewsTitle;

        @Bind(R.id.text_view_news_author_name)
        TextView mTextViewNewsAuthorName;

        @Bind(R.id.text_view_news_release_time)
        TextView mTextViewNewsReleaseTime;

        @Bind(R.id.text_view_news_comment_count)
        TextView mTextViewCommentCount;

        @Bind(R.id.text_view_news_read_count)
        TextView mTextViewReadCount;

        public NormalNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
