/*
 * Drives a RecyclerView list of requirements that can be topped by one ad banner row, through the
 * basic-item hooks of LoadingMoreRecyclerViewAdapter. When the ad list is non-null and non-empty,
 * position 0 is the banner and each later position maps to requirement index position minus one;
 * otherwise positions map one to one. The item count, view type, holder creation and binding all
 * depend on that same ad check, so they must stay consistent. Both lists are kept as the
 * references passed in, so changes to them show after notifyOurDataSetChange. Row and avatar
 * clicks go to one requirement listener, grid image clicks to a nine-grid listener.
 */
package com.norverio.xiangkes.main.ask.askbase;

import android.content.Context;
import com.norverio.xiangkes.base.network.XKUrl;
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
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.ad.AdItem;
import com.norverio.xiangkes.base.ui.ad.AdViewPager;
import com.norverio.xiangkes.base.ui.ad.OnAdItemClickListener;
import com.norverio.xiangkes.base.ui.ad.OnAdPageChangedListener;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.ninegridlayout.NineGridlayout;
import com.norverio.xiangkes.base.ui.ninegridlayout.OnNineGridItemClickListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.vendor.indicator.IconPageIndicator;

import java.util.List;

public class AskBaseAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * 展示广告条目条目常量
     */
    private static final int SHOW_TYPE_AD = 1;
    /**
     * 展示正常  条目常量
     */
    private static final int SHOW_TYPE_NORMAL = 0;

    /**
     * 要适配的内容Item集合
     */
    private List<Requirement> mRequirementList;
    /**
     * 要展示的广告Item集合
     */
    private List<AdItem> mAdItems;
    /**
     * Context对象
     */
    private Context mContext;
    /**
     * 需求项点击监听器
     */
    private OnRequirementItemClickListener mOnRequirementItemClickListener;
    /**
     * 需求配图点击监听器
     */
    private OnNineGridItemClickListener mOnNineGridItemClickListener;

    /**
     * @param context         Context对象
     * @param requirementList 要适配的内容Item集合
     * @param adItems         要展示的广告条集合
     */
    public AskBaseAdapter(Context context, List<Requirement> requirementList, List<AdItem> adItems) {
        // The lists are stored as given, not copied; mRequirementList must be non-null because
        // getBasicItemCount calls size on it, while a null mAdItems simply means no banner.
        super(context);
        mContext = context;
        mRequirementList = requirementList;
        mAdItems = adItems;
    }

    public void setOnNineGridItemClickListener(
            OnNineGridItemClickListener onNineGridItemClickListener) {
        // The listener is handed to a row's grid during binding, so rows bound before this call
        // keep the previous listener until they are bound again.
        mOnNineGridItemClickListener = onNineGridItemClickListener;
    }

    /**
     * 获取每个position 的item type类型常量
     *
     * @param position item的位置
     * @return item的类型
     */
    @Override
    public int getBasicItemViewType(int position) {
        // Example: with two ad items, position 0 returns SHOW_TYPE_AD and position 1 returns
        // SHOW_TYPE_NORMAL; with a null or empty ad list even position 0 is a normal row.
        if (mAdItems != null && !mAdItems.isEmpty() && position == 0) {
            return SHOW_TYPE_AD;
        } else {
            return SHOW_TYPE_NORMAL;
        }
    }

    /**
     * 获得item  数量
     */
    @Override
    public int getBasicItemCount() {
        // The one extra slot is the banner row, which holds all ad items at once; e.g. 20
        // requirements plus any ads gives 21 items.
        if (mAdItems != null && !mAdItems.isEmpty()) {
            return mRequirementList.size() + 1;
        } else {
            return mRequirementList.size();
        }
    }

    /**
     * 创建条目布局
     *
     * @param viewType 属性类型
     */
    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case SHOW_TYPE_NORMAL:
                RequirementViewHolder viewHolder = new RequirementViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_view_ask_comment, parent, false));
                holder = viewHolder;
                break;
            case SHOW_TYPE_AD:
                AdBannerViewHolder adBannerViewHolder = new AdBannerViewHolder(LayoutInflater
                        .from(mContext).inflate(R.layout.item_view_ad_banner_news, parent, false));
                holder = adBannerViewHolder;
                break;
            default:
                // Unknown view types fall back to a requirement row, so every branch assigns a
                // holder and none returns null.
                RequirementViewHolder defaultViewHolder = new RequirementViewHolder(LayoutInflater
                        .from
                                (mContext)
                        .inflate(R.layout.item_view_ask_comment, parent, false));
                holder = defaultViewHolder;
                break;
        }

        return holder;
    }

    /**
     * 绑定数据到条目中
     *
     * @param holder   ViewHolder对象
     * @param position item 条目的位置
     */
    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, which matches
        // only while this check and onCreateBasicViewHolder agree.
        switch (getBasicItemViewType(position)) {
            case SHOW_TYPE_AD:
                bindBannerAdViewHolder(holder, position);
                break;
            default:
                //除去 广告Ad之外的
                int requirementPosition = getRequirementPositionWithoutAd(position);
                // requirementPosition indexes mRequirementList; e.g. with ads present, adapter
                // position 3 binds requirement 2.
                bindRequirementViewHolder(holder, requirementPosition);
                break;
        }
    }

    /**
     * 设置需求Item
     *
     * @param holder   ViewHolder对象
     * @param position 定位
     */
    private void bindRequirementViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every non-banner position is created as a RequirementViewHolder.
        final RequirementViewHolder viewHolder = ((RequirementViewHolder) holder);

        final Requirement requirement = mRequirementList.get(position);
        viewHolder.relativeLayoutItem.setClickable(true);
        // A new listener is attached on each bind so a recycled row reports the requirement it now
        // shows; the listener field is read at click time, so a later
        // setOnRequirementItemClickListener still applies.
        viewHolder.relativeLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRequirementItemClickListener != null) {
                    mOnRequirementItemClickListener
                            .onItemClick(viewHolder.relativeLayoutItem, requirement);
                }
            }
        });

        setUpUserImage(viewHolder.imageViewUserImg, requirement);

        viewHolder.textViewUserName.setText(StringUtils.omitString(requirement.getName()));

        //查看此需求是否关闭(看关闭标志位,悬赏标志位,并对应界面显示)
        if (requirement.isClosed()) {
            // A closed requirement shows only the status image: the reward icon when isb is true,
            // the resolved icon otherwise.
            if (requirement.isb()) {
                viewHolder.imageViewrequirementStatus.setImageResource(R.drawable.ic_reward);
            } else {
                viewHolder.imageViewrequirementStatus.setImageResource(R.drawable.ic_resolved);
            }

            // Every branch sets both visibilities explicitly, because a recycled holder otherwise
            // keeps the state left by the previous requirement.
            viewHolder.mRelativeLayoutRequirementStatus.setVisibility(View.INVISIBLE);
            viewHolder.imageViewrequirementStatus.setVisibility(View.VISIBLE);
        } else if (requirement.isb()) {
            // The int cast drops any fractional part of the amount before it is displayed.
            viewHolder.textViewUserMoney.setText(String.valueOf((int) requirement.getMoney()));

            viewHolder.mRelativeLayoutRequirementStatus.setVisibility(View.VISIBLE);
            viewHolder.imageViewrequirementStatus.setVisibility(View.INVISIBLE);
        } else {
            // Neither marker shows; INVISIBLE rather than GONE keeps their space in the layout.
            viewHolder.mRelativeLayoutRequirementStatus.setVisibility(View.INVISIBLE);
            viewHolder.imageViewrequirementStatus.setVisibility(View.INVISIBLE);
        }

        viewHolder.textViewPostTime
                .setText(StringUtils.getSpecificTimeString(requirement.getRecdate()));
        viewHolder.textViewUserTitle.setText(requirement.getTitle());
        viewHolder.textViewUserContent.setText(requirement.getContent());

        // getImageList must not return null, since isEmpty is called on it directly; an empty list
        // collapses the grid with GONE.
        if (requirement.getImageList().isEmpty()) {
            viewHolder.mNineGridLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mNineGridLayout.setVisibility(View.VISIBLE);
            // The grid settings are reapplied on each bind: at most three images are shown, and
            // 165 is passed as the single-image size.
            viewHolder.mNineGridLayout.setMaxShowCount(3);
            viewHolder.mNineGridLayout.setOneImageSize(165);
            viewHolder.mNineGridLayout.setOnNineGridItemClickListener(mOnNineGridItemClickListener);
            viewHolder.mNineGridLayout.setImagesData(requirement.getImageList());
        }

        //设置答案数量
        if (requirement.getAcnt() == 0) {
            // Zero answers shows placeholder text; otherwise the count is put before the suffix,
            // e.g. 5 gives 5人回答.
            viewHolder.textViewAnswerNum.setText("暂无回答");
        } else {
            viewHolder.textViewAnswerNum.setText(requirement.getAcnt() + "人回答");
        }
    }

    /**
     * 返回无广告位置的position
     */
    private int getRequirementPositionWithoutAd(int position) {
        // Uses the same ad check as getBasicItemCount; it is reached only for non-banner
        // positions, which start at 1 when ads exist, so the result is never negative.
        if (mAdItems != null && !mAdItems.isEmpty()) {
            return position - 1;
        } else {
            return position;
        }
    }

    /**
     * position is not used because the banner row always shows the whole mAdItems list.
     */
    private void bindBannerAdViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdBannerViewHolder adBannerViewHolder = ((AdBannerViewHolder) holder);
        // The pager gets the list itself; the indicator is then attached and refreshed so its
        // icons follow the current ads.
        adBannerViewHolder.mAdViewPager.setBannerResourceList(mAdItems);
        adBannerViewHolder.mIconPagerIndicator.setViewPager(adBannerViewHolder.mAdViewPager);
        adBannerViewHolder.mIconPagerIndicator.notifyDataSetChanged();

        adBannerViewHolder.mAdViewPager.setOnAdItemClickListener(new OnAdItemClickListener() {
            @Override
            public void onAdItemClick(AdItem adItem, Intent clickIntent) {
                // The pager supplies the Intent for the clicked ad, and it is started with the
                // adapter's context.
                mContext.startActivity(clickIntent);
            }
        });

        adBannerViewHolder.mAdViewPager.setOnAdPageChangedListener(new OnAdPageChangedListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only pages below the ad count move the indicator, keeping its index within the
                // ad list's range.
                if (position < mAdItems.size()) {
                    adBannerViewHolder.mIconPagerIndicator.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each bind puts the indicator back on the first icon.
        adBannerViewHolder.mIconPagerIndicator.setCurrentItem(0);
    }

    /**
     * Holds the views of one requirement row; ButterKnife.bind in the constructor fills every
     * field.
     */
    class RequirementViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_layout_ask_comment_person)
        RelativeLayout relativeLayoutItem;
        @Bind(R.id.image_view_ask_user_img)
        VerifyImageView imageViewUserImg;
        @Bind(R.id.text_view_ask_user_money)
        TextView textViewUserMoney;
        @Bind(R.id.text_view_ask_user_name)
        TextView textViewUserName;
        @Bind(R.id.text_view_ask_post_time)
        TextView textViewPostTime;
        @Bind(R.id.text_view_ask_user_title)
        TextView textViewUserTitle;
        @Bind(R.id.text_view_ask_user_content)
        TextView textViewUserContent;
        @Bind(R.id.text_view_ask_answer_num)
        TextView textViewAnswerNum;
        @Bind(R.id.image_view_ask_requirement_status)
        ImageView imageViewrequirementStatus;
        @Bind(R.id.relative_layout_requirement_status)
        RelativeLayout mRelativeLayoutRequirementStatus;
        @Bind(R.id.nine_grid_layout)
        NineGridlayout mNineGridLayout;

        public RequirementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the banner row's pager and indicator, both filled by ButterKnife.bind in the
     * constructor.
     */
    class AdBannerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_pager_banner_news_ad)
        AdViewPager mAdViewPager;
        @Bind(R.id.banner_indicator)
        IconPageIndicator mIconPagerIndicator;

        public AdBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置用户头像
     *
     * @param imageView   VerifyImageView对象
     * @param requirement 需求model
     */
    private void setUpUserImage(VerifyImageView imageView, final Requirement requirement) {
        // A null logo shows the default avatar; any other value, even an empty one, is appended to
        // BASE_IMAGE_URL and loaded by Glide with that avatar as placeholder.
        if (requirement.getLogo() == null) {
            imageView.setImageResource(R.drawable.ic_default_user_place_holder);
        } else {
            //加载网络图
            Glide.with(mContext).load(XKUrl.BASE_IMAGE_URL + requirement
                    .getLogo()).placeholder(R.drawable.ic_default_user_place_holder)
                    .into(imageView);
        }
        // Avatar clicks report the uid and user type only for requirements that are not anonymous;
        // for anonymous ones the click does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //头像点击监听
                if (mOnRequirementItemClickListener != null && !requirement.isAnony()) {
                    mOnRequirementItemClickListener.onImageClick(requirement.getUid(), requirement
                            .getUserType());
                }
            }
        });
        // The verify badge is set on every bind, so a recycled avatar does not keep the previous
        // user's badge.
        imageView.setIsVerify(requirement.isV());
        imageView.setSmallVerifyStyle(true);
    }

    /**
     * 设置条目点击监听器
     *
     * @param onRequirementItemClickListener 条目点击监听器对象
     */
    public void setOnRequirementItemClickListener(OnRequirementItemClickListener
                                                          onRequirementItemClickListener) {
        mOnRequirementItemClickListener = onRequirementItemClickListener;
    }

    /**
     * Both callbacks are invoked only from click handlers attached during binding, and only when a
     * listener has been set.
     */
    public interface OnRequirementItemClickListener {
        /**
         * 条目点击事件
         *
         * @param relativeLayout 条目本身
         * @param requirement    需求项model
         */
        void onItemClick(View relativeLayout, Requirement requirement);

        /**
         * 用户头像点击事件
         *
         * @param userUid  用户id
         * @param userType 用户类型
         */
        void onImageClick(String userUid, int userType);
    }

    @Override
    public void notifyOurDataSetChange() {
        // Rebinds every row, so both the banner and the requirement rows are rebuilt from the
        // current lists.
        notifyDataSetChanged();
    }
}
