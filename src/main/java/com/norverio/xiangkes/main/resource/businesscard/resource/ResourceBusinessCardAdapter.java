/*
 * Builds a RecyclerView list for one resource's business card: a header row at position 0,
 * followed by either that resource's advantages or its comments. The visible tab is held in
 * mCurrentTab and changes only through the header's radio group; each change calls the optional
 * tab listener and then redraws the whole list, because the row count and row types depend on the
 * tab. Row counts, view types and binding all read the two cached lists, and
 * notifyOurDataSetChange refreshes that cache from the ResourceInformation. When the active list
 * is empty, one placeholder row follows the header. Clicks in the header and on advantage rows
 * open other screens and pass the ids or objects they need as intent extras.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResourceAdvantage;
import com.norverio.xiangkes.base.bean.ResourceComment;
import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.ui.GenderTextView;
import com.norverio.xiangkes.base.ui.StarRatingView;
import com.norverio.xiangkes.base.ui.TagGroup;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.norverio.xiangkes.main.resource.businesscard.company.CompanyDetailActivity;
import com.norverio.xiangkes.main.resource.businesscard.experience.ExperienceActivity;
import com.norverio.xiangkes.main.resource.businesscard.resourceadvantage.ResourceAdvantageActivity;
import com.norverio.xiangkes.useractivity.UserActivityActivity;

import java.util.ArrayList;
import java.util.List;

public class ResourceBusinessCardAdapter extends LoadingMoreRecyclerViewAdapter {
    /**
     * The four row types. Only the header type is fixed to a position (0); the other types depend
     * on the current tab and on whether its list is empty.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ADVANTAGE = 2;
    private static final int VIEW_TYPE_COMMENT = 3;
    private static final int VIEW_TYPE_NO_DATA = 4;
    /**
     * Holds TAB_ADVANTAGE or TAB_COMMENT; it starts on advantages and is changed only in the radio
     * group listener in bindHeaderView.
     */
    private int mCurrentTab = 0;
    public static final int TAB_ADVANTAGE = 0;
    public static final int TAB_COMMENT = 1;
    private OnTabChangeListener mOnTabChangeListener;
    private ResourceInformation mResourceInformation;
    /**
     * Cached references to the lists held by mResourceInformation; every count, type lookup and
     * bind reads these, so they must be refreshed through notifyOurDataSetChange after the lists
     * are replaced.
     */
    private List<ResourceAdvantage> mAdvantageList;
    private List<ResourceComment> mCommentList;

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        mOnTabChangeListener = onTabChangeListener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Callback raised after the user switches tabs, before the list redraws; it receives
     * TAB_ADVANTAGE or TAB_COMMENT.
     */
    public interface OnTabChangeListener {
        void onTabChange(int tab);
    }

    /**
     * Both lists are read once here and read again only in notifyOurDataSetChange; the count and
     * type methods call isEmpty on them without a null check.
     */
    public ResourceBusinessCardAdapter(Context context, ResourceInformation resourceInformation) {
        super(context);
        mResourceInformation = resourceInformation;
        mAdvantageList = resourceInformation.getResourceAdvantageList();
        mCommentList = resourceInformation.getResourceCommentList();
    }

    /**
     * Position 0 is always the header; every later position takes the type of the active tab, or
     * the no-data type when that tab's list is empty.
     */
    @Override
    public int getBasicItemViewType(int position) {
        int type;
        if (position == 0) {
            type = VIEW_TYPE_HEADER;
        } else {
            if (mCurrentTab == TAB_ADVANTAGE) {
                type = mAdvantageList.isEmpty() ? VIEW_TYPE_NO_DATA : VIEW_TYPE_ADVANTAGE;
            } else {
                type = mCommentList.isEmpty() ? VIEW_TYPE_NO_DATA : VIEW_TYPE_COMMENT;
            }
        }
        return type;
    }

    /**
     * One row for the header plus one per list item, or the header plus a single placeholder when
     * the list is empty. Example: 3 advantages on the advantage tab gives 4 rows; no comments on
     * the comment tab gives 2 rows.
     */
    @Override
    public int getBasicItemCount() {
        int len;
        if (mCurrentTab == TAB_ADVANTAGE) {
            len = mAdvantageList.isEmpty() ? 2 : mAdvantageList.size() + 1;
        } else {
            len = mCommentList.isEmpty() ? 2 : mCommentList.size() + 1;
        }
        return len;
    }

    /**
     * Inflates a separate layout for each of the four types without attaching it to the parent;
     * any other viewType value leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_resource_business_card_header, parent, false));
                break;
            case VIEW_TYPE_ADVANTAGE:
                holder = new AdvantageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_resource_business_card_advantage, parent, false));
                break;
            case VIEW_TYPE_COMMENT:
                holder = new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_resource_business_card_comment, parent, false));
                break;
            case VIEW_TYPE_NO_DATA:
                holder = new NoDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_resource_business_card_no_data, parent, false));
                break;
        }
        return holder;
    }

    /**
     * The type is worked out again from the position, so it matches the layout chosen in
     * onCreateBasicViewHolder. List rows use position - 1 because the header occupies position 0:
     * row 1 shows item 0. No-data rows need no binding.
     */
    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getBasicItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                bindHeaderView(holder);
                break;
            case VIEW_TYPE_ADVANTAGE:
                bindAdvantageView(holder, position - 1);
                break;
            case VIEW_TYPE_COMMENT:
                bindCommentView(holder, position - 1);
                break;
        }
    }

    /**
     * Shows one comment: the avatar is loaded by Glide, with the default user image as
     * placeholder, the name is passed through StringUtils.omitString, the date is formatted by
     * StringUtils.getSpecificTimeString, and the average score goes to the rating bar.
     */
    private void bindCommentView(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        Glide.with(mContext)
                .load(mCommentList.get(position).getCommentPersonImageUrl())
                .placeholder(R.drawable.ic_default_user_place_holder)
                .into(commentViewHolder.mImageViewUserImage);
        commentViewHolder.mTextViewUserName.setText(StringUtils.omitString(mCommentList.get(position).getName()));
        commentViewHolder.mTextViewCommentTime.setText(StringUtils.getSpecificTimeString(mCommentList.get(position).getCommentDate()));
        commentViewHolder.mTextViewCommentContent.setText(mCommentList.get(position).getComment());
        commentViewHolder.mStarRatingView.setRating(mCommentList.get(position).getAverage());
    }

    /**
     * The list index is captured as a final value so that the click handler reads the item that
     * was bound at that index.
     */
    private void bindAdvantageView(RecyclerView.ViewHolder holder, final int position) {
        AdvantageViewHolder advantageViewHolder = (AdvantageViewHolder) holder;
        advantageViewHolder.mTextViewAdvantageContent.setText(mAdvantageList.get(position).getMemo());
        advantageViewHolder.mRelativeLayoutAdvantage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click writes the resource's shortened name, position and avatar URL onto the
                // advantage object held in the list, then passes that same object to
                // ResourceAdvantageActivity under the "advantage" key.
                ResourceAdvantage resourceAdvantage = mAdvantageList.get(position);
                resourceAdvantage.setName(StringUtils.omitString(mResourceInformation.getName()));
                resourceAdvantage.setPosition(StringUtils.omitString(mResourceInformation.getPosition()));
                resourceAdvantage.setResourceAvatar(mResourceInformation.getResourceImageUrl());
                Intent intent= new Intent();
                intent.setClass(mContext, ResourceAdvantageActivity.class);
                intent.putExtra("advantage", resourceAdvantage);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills the header from mResourceInformation and attaches its click and tab listeners. It runs
     * each time the header is rebound, and every tab switch rebinds it through
     * notifyDataSetChanged, so the listeners are set again each time.
     */
    private void bindHeaderView(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        Glide.with(mContext)
                .load(mResourceInformation.getResourceImageUrl())
                .placeholder(R.drawable.ic_default_user_place_holder)
                .into(headerViewHolder.mImageViewUserImage);
        // The avatar view is always marked as verified, whatever the resource's own data says.
        headerViewHolder.mImageViewUserImage.setIsVerify(true);
        headerViewHolder.mImageViewUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery gets a one-item list describing the avatar's on-screen position and
                // size, together with index 0, so it can open from where the image sits.
                ArrayList<PhotoImageViewInfo> photoImageViewInfoList = new ArrayList<PhotoImageViewInfo>();

                View childrenView = headerViewHolder.mImageViewUserImage;
                int[] location = new int[2];
                childrenView.getLocationOnScreen(location);
                PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo();
                photoImageViewInfo.setLeft(location[0]);
                photoImageViewInfo.setTop(location[1]);
                photoImageViewInfo.setWidth(childrenView.getWidth());
                photoImageViewInfo.setHeight(childrenView.getHeight());

                // With no avatar URL the gallery is told to show the same local placeholder
                // drawable that Glide shows in the header.
                if (!TextUtils.isEmpty(mResourceInformation.getResourceImageUrl())) {
                    photoImageViewInfo.setUrl(mResourceInformation.getResourceImageUrl());
                } else {
                    photoImageViewInfo.setLocalDrawable(true);
                    photoImageViewInfo.setLocalDrawableRes(R.drawable.ic_default_user_place_holder);
                }
                photoImageViewInfoList.add(photoImageViewInfo);
                Intent intent = new Intent();
                intent.setClass(mContext, PhotoGalleryActivity.class);
                intent.putExtra("pic_info", photoImageViewInfoList);
                intent.putExtra("index", 0);
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(0, 0);
            }
        });
        headerViewHolder.mTextViewUserName.setText(StringUtils.omitString(mResourceInformation.getName()));
        headerViewHolder.mTextViewUserName.setGender(mResourceInformation.getSex());
        headerViewHolder.mTextViewUserPosition.setText(StringUtils.omitString(mResourceInformation.getPosition()));
        // The organization name is shortened by omitString with a limit argument of 32, and the
        // verify flag of the company text comes from the organization's own verification state.
        headerViewHolder.mTextViewCompany.setText(StringUtils.omitString(mResourceInformation.getOrganization(), 32));
        headerViewHolder.mTextViewCompany.setVerify(mResourceInformation.getOrganizationVerifyIsVerify());
        headerViewHolder.mTextViewUserLocation.setText(mResourceInformation.getCity());
        // Whether the tag area is shown depends on getAbility() being null or empty, but the tags
        // themselves come from getAbilityList(); the category tags are set whatever the outcome.
        if(mResourceInformation.getAbility() == null || mResourceInformation.getAbility().isEmpty()) {
            headerViewHolder.mLinearLayoutTagArea.setVisibility(View.GONE);
        }else{
            headerViewHolder.mLinearLayoutTagArea.setVisibility(View.VISIBLE);
            headerViewHolder.mTagGroupResourceAbility.setTags(mResourceInformation.getAbilityList());
        }
        headerViewHolder.mTagGroupResourceCategory.setTags(mResourceInformation.getCatalogList());
        headerViewHolder.mRatingViewService.setRating(mResourceInformation.getService());
        headerViewHolder.mRatingViewSpeed.setRating(mResourceInformation.getSpeed());
        headerViewHolder.mRatingViewTruth.setRating(mResourceInformation.getTruth());
        // A sex value of 0 switches both info item labels to the feminine wording ("her
        // background", "her updates"); other values keep the labels the layout defines.
        if (0 == mResourceInformation.getSex()) {
            headerViewHolder.mCustomInfoViewExperience.setMainText("她的背景");
            headerViewHolder.mCustomInfoViewActivity.setMainText("她的动态");
        }
        headerViewHolder.mCustomInfoViewExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExperienceActivity.class);
                intent.putExtra("user_id", mResourceInformation.getId());
                // ExperienceActivity receives a boolean that is true only when the sex value is 1,
                // while UserActivityActivity below receives the raw sex value under "sex" and the
                // id under the key "use_id".
                intent.putExtra("is_male", mResourceInformation.getSex() == 1);
                mContext.startActivity(intent);
            }
        });

        headerViewHolder.mCustomInfoViewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserActivityActivity.class);
                intent.putExtra("use_id", mResourceInformation.getId());
                intent.putExtra("sex", mResourceInformation.getSex());
                mContext.startActivity(intent);
            }
        });

        headerViewHolder.mRelativeLayoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent();
                intent.setClass(mContext, CompanyDetailActivity.class);
                intent.putExtra("org", mResourceInformation.getOrgUid());
                mContext.startActivity(intent);
            }
        });
        // Each tab change stores the tab, tells the listener if one is set, and then redraws
        // everything, because getBasicItemCount and getBasicItemViewType both depend on
        // mCurrentTab.
        headerViewHolder.mRadioGroupBusinessCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_advantage:
                        mCurrentTab = TAB_ADVANTAGE;
                        if (mOnTabChangeListener != null) {
                            mOnTabChangeListener.onTabChange(mCurrentTab);
                        }
                        notifyDataSetChanged();
                        break;
                    case R.id.radio_button_comment:
                        mCurrentTab = TAB_COMMENT;
                        if (mOnTabChangeListener != null) {
                            mOnTabChangeListener.onTabChange(mCurrentTab);
                        }
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Takes the lists again from mResourceInformation, since it may now hold new list objects, and
     * then redraws every row.
     */
    @Override
    public void notifyOurDataSetChange() {
        mAdvantageList = mResourceInformation.getResourceAdvantageList();
        mCommentList = mResourceInformation.getResourceCommentList();
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radio_button_resource_business_card)
        RadioGroup mRadioGroupBusinessCard;

        @Bind(R.id.relative_layout_company)
        RelativeLayout mRelativeLayoutCompany;
        @Bind(R.id.text_view_user_company)
        VerifyCompanyTextView mTextViewCompany;
        @Bind(R.id.text_view_user_name)
        GenderTextView mTextViewUserName;
        @Bind(R.id.image_view_user_img)
        VerifyImageView mImageViewUserImage;
        @Bind(R.id.text_view_user_position)
        TextView mTextViewUserPosition;
        @Bind(R.id.text_view_user_location)
        TextView mTextViewUserLocation;
        @Bind(R.id.tag_group_resource_ability)
        TagGroup mTagGroupResourceAbility;
        @Bind(R.id.tag_group_resource_category)
        TagGroup mTagGroupResourceCategory;
        @Bind(R.id.rating_view_service)
        StarRatingView mRatingViewService;
        @Bind(R.id.rating_bar_speed)
        StarRatingView mRatingViewSpeed;
        @Bind(R.id.rating_bar_truth)
        StarRatingView mRatingViewTruth;
        @Bind(R.id.custom_info_item_experience)
        CustomInfoItemView mCustomInfoViewExperience;
        @Bind(R.id.custom_info_item_activity)
        CustomInfoItemView mCustomInfoViewActivity;
        @Bind(R.id.linear_layout_tag_area)
        LinearLayout mLinearLayoutTagArea;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AdvantageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relative_advantage)
        RelativeLayout mRelativeLayoutAdvantage;
        @Bind(R.id.text_view_advantage_content)
        TextView mTextViewAdvantageContent;
        public AdvantageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view_user_img)
        ImageView mImageViewUserImage;
        @Bind(R.id.text_view_user_name)
        TextView mTextViewUserName;
        @Bind(R.id.text_view_comment_time)
        TextView mTextViewCommentTime;
        @Bind(R.id.text_view_comment_content)
        TextView mTextViewCommentContent;
        @Bind(R.id.rating_view_average)
        RatingBar mStarRatingView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row for an empty tab; its layout is static, so it has no bound views and
     * onBindBasicViewHolder skips it.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
