/*
 * Feeds a list of FollowPerson entries into a load-more RecyclerView, one row per entry, and turns
 * each row's two tap targets into callbacks on an OnFollowFansItemClickListener. Two flags fixed
 * at construction decide how the follow button reads: whether the list is the logged-in user's own
 * and whether it is a fans list rather than a follow list. The user read from the local database
 * at construction lets a row hide the button on that user's own entry. The list is held by
 * reference, so the owner either edits that list and calls notifyOurDataSetChange, or calls
 * updateFollow to flip one person's follow state.
 */
package com.norverio.xiangkes.follow;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.norverio.xiangkes.base.bean.FollowPerson;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.ui.GenderTextView;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class FansFollowAdapter extends LoadingMoreRecyclerViewAdapter {
    /**
     * Implemented by the screen hosting the list. Both methods receive the tapped row's
     * FollowPerson, and with no listener set, taps do nothing.
     */
    public static interface OnFollowFansItemClickListener {
        void onPersonClick(FollowPerson followPerson);

        void onFollowButtonClick(FollowPerson followPerson);
    }

    /**
     * Read once from the local database in the constructor; only its server id is used, to spot
     * the logged-in user's own row.
     */
    private User mUser;
    private List<FollowPerson> mFollowPersonList;
    private OnFollowFansItemClickListener mOnFollowFansItemClickListener;

    /**
     * True for a fans list; it only changes the labels when mIsFromMyFansFollow is also true.
     */
    private boolean mIsFans;

    private boolean mIsFromMyFansFollow;

    public FansFollowAdapter(Context context, List<FollowPerson> followPersonList, boolean isFans,boolean isFromMyFansFollow) {
        super(context);
        mUser = new Select().from(User.class).querySingle();
        mFollowPersonList = followPersonList;
        mIsFans = isFans;
        mIsFromMyFansFollow = isFromMyFansFollow;
    }

    public void setOnFansFollowItemClickListener(OnFollowFansItemClickListener onFollowFansItemClickListener) {
        mOnFollowFansItemClickListener = onFollowFansItemClickListener;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // Read from the held list each time, so items added to that same list object appear after
        // a notify.
        return mFollowPersonList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new FollowPersonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_fans_follow_person, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both click listeners capture this row's FollowPerson and are set again on every bind, so
        // a recycled row never reports the person it showed before.
        final FollowPerson followPerson = mFollowPersonList.get(position);
        FollowPersonViewHolder followPersonViewHolder = (FollowPersonViewHolder) viewHolder;
        followPersonViewHolder.mRelativeLayoutFollowPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnFollowFansItemClickListener!=null) {
                    mOnFollowFansItemClickListener.onPersonClick(followPerson);
                }
            }
        });

        followPersonViewHolder.mLinearLayoutStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnFollowFansItemClickListener!=null) {
                    mOnFollowFansItemClickListener.onFollowButtonClick(followPerson);
                }
            }
        });


        followPersonViewHolder.mTextViewUserName.setGender(followPerson.getSex());
        // Only a company type of 1 marks the company line as verified; any other value shows it
        // unverified.
        followPersonViewHolder.mTextViewUserCompany.setVerify(followPerson.getCompanyType() == 1);
        // A null logo shows the placeholder directly without calling Glide; otherwise Glide shows
        // the same placeholder until the image loads.
        if(followPerson.getLogo()==null) {
            followPersonViewHolder.mImageViewUserImage.setImageResource(R.drawable.ic_default_user_place_holder);
        }else {
            Glide.with(mContext).load(followPerson.getLogo()).placeholder(R.drawable.ic_default_user_place_holder).into(followPersonViewHolder.mImageViewUserImage);
        }

        followPersonViewHolder.mImageViewUserImage.setIsVerify(followPerson.isV());
        followPersonViewHolder.mTextViewUserName.setText(StringUtils.omitString(followPerson.getName()));
        followPersonViewHolder.mTextViewUserPosition.setText(StringUtils.omitString(followPerson.getTitle()));
        // The company line passes 32 as the second argument to omitString, while name and title
        // use its one-argument form.
        followPersonViewHolder.mTextViewUserCompany.setText(StringUtils.omitString(followPerson.getCompany(), 32));

        //对于当前已经登录的用户不显示关注按钮
        if (mUser.getServerId().equals(followPerson.getId())) {
            // The button is hidden when the row's id equals the logged-in user's server id. The
            // else branch must set it visible again because a recycled row may have been hidden
            // for that user.
            followPersonViewHolder.mLinearLayoutStatus.setVisibility(View.GONE);
        } else {
            followPersonViewHolder.mLinearLayoutStatus.setVisibility(View.VISIBLE);
            //来自于"我的粉丝/关注列表"
            if (mIsFromMyFansFollow) {
                //粉丝页面
                if (mIsFans) {
                    //是否已关注该用户
                    if (followPerson.isFl()) {
                        // Own fans list: a fan already followed shows the mutual-follow icon and
                        // label in grey #cccccc; otherwise it shows the orange #ffac19 add-follow
                        // label.
                        followPersonViewHolder.mFollowImage.setImageResource(R.drawable.ic_fans_follow_each_other);
                        followPersonViewHolder.mTextViewPrompt.setText("相互关注");
                        followPersonViewHolder.mTextViewPrompt.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        followPersonViewHolder.mFollowImage.setImageResource(R.drawable.ic_fans_follow_no_follow);
                        followPersonViewHolder.mTextViewPrompt.setText("加关注");
                        followPersonViewHolder.mTextViewPrompt.setTextColor(Color.parseColor("#ffac19"));
                    }
                } else {
                    //是否已关注该用户
                    if (followPerson.isFl()) {
                        // Own follow list: a followed entry shows the blue #0092ff followed label.
                        // The not-followed look is the same orange add-follow one as in the other
                        // branches.
                        followPersonViewHolder.mFollowImage.setImageResource(R.drawable.ic_fans_follow_has_follow);
                        followPersonViewHolder.mTextViewPrompt.setText("已关注");
                        followPersonViewHolder.mTextViewPrompt.setTextColor(Color.parseColor("#0092ff"));
                    } else {
                        followPersonViewHolder.mFollowImage.setImageResource(R.drawable.ic_fans_follow_no_follow);
                        followPersonViewHolder.mTextViewPrompt.setText("加关注");
                        followPersonViewHolder.mTextViewPrompt.setTextColor(Color.parseColor("#ffac19"));
                    }
                }
                //来自于个人名片页面
            } else {
                //他人的列表只区分已关注与未关注
                if (followPerson.isFl()) {
                    // Someone else's list ignores mIsFans and only tells followed from not
                    // followed, using isFl.
                    followPersonViewHolder.mFollowImage.setImageResource(R.drawable.ic_fans_follow_has_follow);
                    followPersonViewHolder.mTextViewPrompt.setText("已关注");
                    followPersonViewHolder.mTextViewPrompt.setTextColor(Color.parseColor("#0092ff"));
                } else {
                    followPersonViewHolder.mFollowImage.setImageResource(R.drawable.ic_fans_follow_no_follow);
                    followPersonViewHolder.mTextViewPrompt.setText("加关注");
                    followPersonViewHolder.mTextViewPrompt.setTextColor(Color.parseColor("#ffac19"));
                }
            }
        }
    }

    @Override
    public void notifyOurDataSetChange() {
        // Redraws every row from the list held since construction; no new list is taken in.
        super.notifyDataSetChanged();
    }

    /**
     * Flips isFl on each entry whose id equals followUserId, so duplicate entries for one person
     * are all flipped, then redraws the whole list. An id that matches nothing changes no data but
     * still redraws. For example, an entry with isFl false becomes true, and its button turns to
     * the followed or mutual look.
     */
    public void updateFollow(String followUserId) {
        for(FollowPerson followPerson : mFollowPersonList) {
            if(followPerson.getId().equals(followUserId)) {
                //关注状态取反
                followPerson.setFl(!followPerson.isFl());
            }
        }
        notifyDataSetChanged();
    }

    //item view holder
    public class FollowPersonViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.image_view_user_img) VerifyImageView mImageViewUserImage;

        @Bind(R.id.text_view_user_name) GenderTextView mTextViewUserName;

        @Bind(R.id.text_view_user_company) VerifyCompanyTextView mTextViewUserCompany;

        @Bind(R.id.linear_layout_status) LinearLayout mLinearLayoutStatus;

        @Bind(R.id.image_status_image) ImageView mFollowImage;

        @Bind(R.id.text_view_prompt) TextView mTextViewPrompt;

        @Bind(R.id.text_view_user_position) TextView mTextViewUserPosition;
        @Bind(R.id.relative_layout_follow_person) RelativeLayout mRelativeLayoutFollowPerson;


        /**
         * Binding in the constructor means every holder has its views set before
         * onBindBasicViewHolder reads them.
         */
        public FollowPersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
