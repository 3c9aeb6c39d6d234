/*
 * Feeds a RecyclerView that shows one question (a Requirement) at position 0 followed by one row
 * per answer (a Response). The base LoadingMoreRecyclerViewAdapter calls the getBasic,
 * onCreateBasic and onBindBasic hooks; position 0 maps to the top type, and every other position p
 * shows response p-1. Binding the top row stores the first requirement in mRequirement, which
 * answer rows then read for the asker's uid and the closed state, so the top row must bind before
 * any answer row. Clicks are forwarded to the listeners set through the setters, and the viewer's
 * uid decides which buttons each answer offers.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.content.Context;
import com.norverio.xiangkes.base.network.XKUrl;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.Response;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.expandabletextview.ExpandableTextView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.ninegridlayout.NineGridlayout;
import com.norverio.xiangkes.base.ui.ninegridlayout.OnNineGridItemClickListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.UiUtils;

import java.util.List;

public class AskDetailAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * The two view types returned by getBasicItemViewType and used in onCreateBasicViewHolder to
     * pick the layout.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_NORMAL = 1;

    /**
     * Held by reference: size and items are read at count and bind time, so callers change the
     * list and then call notifyOurDataSetChange.
     */
    private List<Response> mResponseList;
    /**
     * Only element 0 is read, when the top row binds, so the list must hold at least one
     * requirement by then.
     */
    private List<Requirement> mRequirementList;

    /**
     * Assigned in onBindTopViewHolder and read by every answer row for the closed flag and the
     * asker's uid; it stays null until the top row has been bound.
     */
    private Requirement mRequirement;
    private OnLogoClickListenter mOnLogoClickListener;
    private OnNineGridItemClickListener mOnNineGridItemClickListener;
    /**
     * Uid of the current viewer, compared with answer and asker uids; onBindNormalViewHolder calls
     * equals on it, so it must not be null.
     */
    private String viewersId;
    private Context mContext;
    private OnButtonClickListener mOnButtonClickListener;

    private OnItemResponseClickListener mOnItemResponseClickListener;


    public AskDetailAdapter(Context context, List<Response> responseList, List<Requirement> requirementList, String currentUid) {
        super(context);
        mContext = context;
        mResponseList = responseList;
        mRequirementList = requirementList;
        viewersId = currentUid;
    }

    public void setOnNineGridItemClickListener(OnNineGridItemClickListener onNineGridItemClickListener) {
        mOnNineGridItemClickListener = onNineGridItemClickListener;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Only position 0 is the question header; all later positions are answers.
        return position == 0 ? TYPE_TOP : TYPE_NORMAL;
    }

    @Override
    public int getBasicItemCount() {
        // One item more than the answers for the header row, e.g. 3 responses give 4 items,
        // positions 1 to 3 showing responses 0 to 2; a null list still shows the header alone.
        return mResponseList == null ? 1 : mResponseList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the rows keep their roots' full width.
        return viewType == TYPE_TOP ? new TopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_ask_detail_top, parent, false)) : new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_ask_detail_comment, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the same position rule as getBasicItemViewType, so each cast matches the
        // holder type that was created for that position.
        if (getBasicItemViewType(position) == TYPE_TOP) {
            onBindTopViewHolder((TopViewHolder) holder);
        } else {
            onBindNormalViewHolder((NormalViewHolder) holder, position);
        }
    }

    private void onBindNormalViewHolder(NormalViewHolder holder, int position) {
        // Subtracts 1 because position 0 is taken by the question header.
        final Response response = mResponseList.get(position - 1);
        setNormalUserImage(holder.imageViewUserImg, response);
        // Tapping the row reports the answer's id and its author's uid.
        holder.relattiveLayoutRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemResponseClickListener.onResponseClick(response.getId(), response.getUid());
            }
        });
        holder.textViewUserName.setText(StringUtils.omitString(response.getName()));
        // Anonymous responses clear company and position, so a recycled holder shows none of the
        // values of the row it last bound.
        if (!response.isAnony()) {
            // TextUtils.isEmpty treats null and "" alike, and both write an empty string, so a
            // recycled holder never keeps the previous answer's company.
            if (TextUtils.isEmpty(response.getCompany()))
                holder.textViewUserCompany.setText("");
            else
                holder.textViewUserCompany.setText(response.getCompany());
            // An empty position is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (TextUtils.isEmpty(response.getPosition())) {
                holder.textViewPosition.setText("");
                holder.textViewPosition.setVisibility(View.INVISIBLE);
            } else {
                holder.textViewPosition.setVisibility(View.VISIBLE);
                holder.textViewPosition.setText(response.getPosition());
            }
        } else {
            holder.textViewUserCompany.setText("");
            holder.textViewPosition.setText("");
            holder.textViewPosition.setVisibility(View.INVISIBLE);
        }
        // Content is always set; only its visibility follows isPublic, so a non-public answer
        // keeps its text in the view but does not show it.
        holder.mAllTextView.setText(response.getContent());
        if (response.isPublic()) {
            //公开视图
            holder.mAllTextView.setVisibility(View.VISIBLE);
        } else {
            //非公开
            holder.mAllTextView.setVisibility(View.GONE);
        }
        // Four cases from isRealpublic and isAccept: accepted and real-public gets 17dp top
        // padding and the adopted_open badge; accepted otherwise gets 32dp and the adopted badge;
        // not accepted and real-public hides the badge; not accepted otherwise shows the hide icon
        // with 21dp top and 11dp right padding. Every branch sets padding and visibility so a
        // recycled holder carries nothing over.
        if (response.isRealpublic()) {
            if (response.isAccept()) {
                holder.relativeLayoutCommentArea.setPadding(0, UiUtils.dpToPx(17, mContext), 0, 0);
                holder.imageViewResponseStatus.setImageResource(R.drawable.adopted_open);
                // Resets the badge padding because the hide-icon branch pads it and the holder may
                // have been used for such a row.
                holder.imageViewResponseStatus.setPadding(0, 0, 0, 0);
                holder.imageViewResponseStatus.setVisibility(View.VISIBLE);
            } else {
                holder.relativeLayoutCommentArea.setPadding(0, UiUtils.dpToPx(0, mContext), 0, 0);
                holder.imageViewResponseStatus.setVisibility(View.GONE);
            }
        } else {
            if (response.isAccept()) {
                holder.relativeLayoutCommentArea.setPadding(0, UiUtils.dpToPx(32, mContext), 0, 0);
                holder.imageViewResponseStatus.setImageResource(R.drawable.adopted);
                holder.imageViewResponseStatus.setPadding(0, 0, 0, 0);
                holder.imageViewResponseStatus.setVisibility(View.VISIBLE);
            } else {
                holder.relativeLayoutCommentArea.setPadding(0, 0, 0, 0);
                holder.imageViewResponseStatus.setImageResource(R.drawable.ic_response_hide);
                holder.imageViewResponseStatus.setPadding(0, UiUtils.dpToPx(21, mContext), UiUtils.dpToPx(11, mContext), 0);
                holder.imageViewResponseStatus.setVisibility(View.VISIBLE);
            }
        }
        // Three viewer roles decide the buttons: author of this answer (edit and delete), asker of
        // the question (adopt and chat), anyone else (no buttons).
        if (viewersId.equals(response.getUid())) { //自己
            //编辑删除
            holder.buttonAdopt.setText("编辑");
            holder.buttonAdopt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonClickListener.onEditButtonClick(response);
                }
            });
            holder.buttonContact.setText("删除");
            holder.buttonContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonClickListener.onDeleteButtonClick(response);
                }
            });
            // On a closed question the author can neither edit nor delete, so both buttons are
            // hidden.
            if (mRequirement.isClosed()) {
                holder.buttonAdopt.setVisibility(View.GONE);
                holder.buttonContact.setVisibility(View.GONE);
            } else {
                holder.buttonAdopt.setVisibility(View.VISIBLE);
                holder.buttonContact.setVisibility(View.VISIBLE);
            }
        } else {
            // The asker is found by comparing the viewer with the uid of mRequirement, which the
            // top row stored.
            if (viewersId.equals(mRequirement.getUid())) { //不是自己而为项目提问者
                //采纳私信
                holder.buttonAdopt.setText("采纳");
                holder.buttonAdopt.setVisibility(View.VISIBLE);
                holder.buttonAdopt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnButtonClickListener.onAdoptButtonClick(response);
                    }
                });
                holder.buttonContact.setText("私信");
                holder.buttonContact.setVisibility(View.VISIBLE);
                // In this branch the contact button is restyled to a white round background with
                // coloured text for the chat action.
                holder.buttonContact.setBackgroundResource(R.drawable.button_white_full_round);
                holder.buttonContact.setTextColor(Color.parseColor("#02aff1"));
                holder.buttonContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnButtonClickListener.onChatButtonClick(response);
                    }
                });
                // On a closed question the asker can no longer adopt, but the chat button stays
                // visible.
                if (mRequirement.isClosed()) {
                    holder.buttonAdopt.setVisibility(View.GONE);
                }
            } else { //都不是
                holder.buttonAdopt.setVisibility(View.GONE);
                holder.buttonContact.setVisibility(View.GONE);
            }

        }
        // The post time is formatted from the answer's recdate through
        // StringUtils.getSpecificTimeString.
        holder.textViewPostTime.setText(StringUtils.getSpecificTimeString(response.getRecdate()));
    }

    private void onBindTopViewHolder(final TopViewHolder holder) {
        // Stores the question for the answer rows that bind after this one.
        mRequirement = mRequirementList.get(0);
        setTopUserImage(holder.imageViewUserImg, mRequirement);
        holder.textViewUserName.setText(StringUtils.omitString(mRequirement.getName()));
        // Position and company are filled only for a non-anonymous asker; an empty position is
        // made INVISIBLE so it keeps its space.
        if (!mRequirement.isAnony()) {
            if (TextUtils.isEmpty(mRequirement.getPosition())) {
                holder.textViewUserPosition.setText("");
                holder.textViewUserPosition.setVisibility(View.INVISIBLE);
            } else {
                holder.textViewUserPosition.setVisibility(View.VISIBLE);
                holder.textViewUserPosition.setText(mRequirement.getPosition());
            }
            if (TextUtils.isEmpty(mRequirement.getCompany())) {
                holder.textViewUserCompany.setText("");
            } else {
                holder.textViewUserCompany.setText(mRequirement.getCompany());
            }

        }
        // A closed question shows a status badge: a rewarded one (isb) gets the reward icon, tip
        // and money text recoloured to color_8 and the second tip reading "已打赏"; otherwise it gets
        // the resolved icon. An open question keeps the badge's space but hides it.
        if (mRequirement.isClosed()) {
            //如果打赏，变色且设置文字
            if (mRequirement.isb()) {
                holder.imageViewRequirementStatus.setImageResource(R.drawable.ic_reward);
                holder.textViewTip1.setTextColor(mContext.getResources().getColor(R.color.color_8));
                holder.textViewTip2.setTextColor(mContext.getResources().getColor(R.color.color_8));
                holder.textViewTip2.setText("已打赏");
                holder.textViewUserMoney.setTextColor(mContext.getResources().getColor(R.color.color_8));
            } else {
                holder.imageViewRequirementStatus.setImageResource(R.drawable.ic_resolved);
            }
            holder.imageViewRequirementStatus.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewRequirementStatus.setVisibility(View.INVISIBLE);
        }
        if (mRequirement.isb()) {
            // The amount is cast to int, so it prints without a decimal part; the reward panel is
            // shown only for rewarded questions.
            holder.textViewUserMoney.setText(String.valueOf((int) mRequirement.getMoney()));
            holder.relativeLayoutRequirementMoney.setVisibility(View.VISIBLE);
        } else {
            holder.relativeLayoutRequirementMoney.setVisibility(View.GONE);
        }
        holder.textViewPostTime.setText(StringUtils.getSpecificTimeString(mRequirement.getRecdate()));
        holder.textViewUserTitle.setText(mRequirement.getTitle());
        holder.mAllTextView.setText(mRequirement.getContent());
        // getImageList must not return null, since isEmpty is called on it; an empty list removes
        // the grid from the layout.
        if (mRequirement.getImageList().isEmpty()) {
            holder.mNineGridLayout.setVisibility(View.GONE);
        } else {
            holder.mNineGridLayout.setVisibility(View.VISIBLE);
            holder.mNineGridLayout.setOneImageSize(165);
            // The grid gets the click listener and size before setImagesData is called with the
            // images.
            holder.mNineGridLayout.setOnNineGridItemClickListener(mOnNineGridItemClickListener);
            holder.mNineGridLayout.setImagesData(mRequirement.getImageList());
        }
        // With no answers the header reads "暂无回答"; the asker then sees the step tip and others see
        // the response tip. With answers it shows the count, e.g. 3 gives "3人回答", and always the
        // response tip.
        if (mRequirement.getAcnt() == 0) {
            //无回答
            holder.textViewAnswerNum.setText("暂无回答");
            if (mRequirement.getUid().equals(viewersId)) {
                holder.relativeLayoutResponseStep.setVisibility(View.VISIBLE);
                holder.relativeLayoutResponseTip.setVisibility(View.GONE);
            } else {
                holder.relativeLayoutResponseStep.setVisibility(View.GONE);
                holder.relativeLayoutResponseTip.setVisibility(View.VISIBLE);
            }
        } else {
            //有回答
            holder.textViewAnswerNum.setText(mRequirement.getAcnt() + "人回答");
            holder.relativeLayoutResponseStep.setVisibility(View.GONE);
            holder.relativeLayoutResponseTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null logo shows the default placeholder; otherwise Glide loads BASE_IMAGE_URL followed by
     * the logo, showing the placeholder until it arrives. The avatar click reaches the logo
     * listener only when one is set and the asker is not anonymous, and the verified badge follows
     * isV.
     */
    private void setTopUserImage(VerifyImageView imageView, final Requirement requirement) {
        if (requirement.getLogo() == null) {
            imageView.setImageResource(R.drawable.ic_default_user_place_holder);
        } else {
            Glide.with(mContext).load(XKUrl.BASE_IMAGE_URL + requirement.getLogo())
                    .placeholder(R.drawable.ic_default_user_place_holder).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLogoClickListener != null && !requirement.isAnony()) {
                    mOnLogoClickListener.onClick(requirement.getUid(), requirement.getUserType());
                }
            }
        });
        imageView.setIsVerify(requirement.isV());
    }

    /**
     * As for the question's avatar, but the null check reads getLogo while the image loads from
     * getAvatarUrl; anonymous authors' avatars do not report clicks.
     */
    private void setNormalUserImage(VerifyImageView imageView, final Response response) {
        if (response.getLogo() == null) {
            imageView.setImageResource(R.drawable.ic_default_user_place_holder);
        } else {
            Glide.with(mContext).load(response.getAvatarUrl())
                    .placeholder(R.drawable.ic_default_user_place_holder).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLogoClickListener != null && !response.isAnony()) {
                    mOnLogoClickListener.onClick(response.getUid(), response.getUserType());
                }
            }
        });
        imageView.setIsVerify(response.isV());
    }

    public void setmOnLogoClickListener(OnLogoClickListenter onLogoClickListener) {
        mOnLogoClickListener = onLogoClickListener;
    }

    /**
     * The hook the base adapter calls to refresh; it redraws every row, header included.
     */
    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    /**
     * The header row's views; ButterKnife.bind in the constructor fills the annotated fields
     * through the matching ViewBinder.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view_ask_detail_user_img)
        VerifyImageView imageViewUserImg;
        @Bind(R.id.text_view_ask_detail_user_name)
        TextView textViewUserName;
        @Bind(R.id.text_view_ask_detail_user_position)
        TextView textViewUserPosition;
        @Bind(R.id.text_view_ask_detail_user_company)
        TextView textViewUserCompany;
        @Bind(R.id.text_view_ask_detail_user_money)
        TextView textViewUserMoney;
        @Bind(R.id.text_view_ask_detail_post_time)
        TextView textViewPostTime;
        @Bind(R.id.text_view_ask_detail_user_title)
        TextView textViewUserTitle;
        @Bind(R.id.all_text_view_ask_head)
        ExpandableTextView mAllTextView;
        @Bind(R.id.text_view_ask_detail_answer_num)
        TextView textViewAnswerNum;
        @Bind(R.id.image_view_ask_detail_requirement_status)
        ImageView imageViewRequirementStatus;
        @Bind(R.id.relative_layout_response_step_tip)
        RelativeLayout relativeLayoutResponseStep;
        @Bind(R.id.relative_layout_response_tip)
        RelativeLayout relativeLayoutResponseTip;
        @Bind(R.id.text_view_tip1)
        TextView textViewTip1;
        @Bind(R.id.text_view_tip2)
        TextView textViewTip2;
        @Bind(R.id.relative_layout_requirement_status)
        RelativeLayout relativeLayoutRequirementMoney;
        @Bind(R.id.nine_grid_layout)
        NineGridlayout mNineGridLayout;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An answer row's views, filled in the constructor by ButterKnife.bind from the item view.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_layout_ask_detail_comment_person)
        RelativeLayout relattiveLayoutRootView;
        @Bind(R.id.image_view_ask_detail_answer_img)
        VerifyImageView imageViewUserImg;
        @Bind(R.id.text_view_ask_detail_answer_name)
        TextView textViewUserName;
        @Bind(R.id.text_view_ask_detail_answer_company)
        TextView textViewUserCompany;
        @Bind(R.id.text_view_ask_detail_post_time)
        TextView textViewPostTime;
        @Bind(R.id.text_view_ask_detail_answer_position)
        TextView textViewPosition;
        @Bind(R.id.image_view_ask_detail_response_status)
        ImageView imageViewResponseStatus;
        @Bind(R.id.all_text_view_ask_answer)
        ExpandableTextView mAllTextView;
        @Bind(R.id.button_view_ask_detail_adopt)
        Button buttonAdopt;
        @Bind(R.id.button_view_ask_detail_contact)
        Button buttonContact;
        @Bind(R.id.relative_layout_comment_area)
        RelativeLayout relativeLayoutCommentArea;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the uid and user type of the question's or answer's author whose avatar was tapped.
     */
    public interface OnLogoClickListenter {
        void onClick(String uid, int userType);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Each callback receives the Response of the row whose button was tapped: edit and delete for
     * the answer's own author, adopt and chat for the asker.
     */
    public interface OnButtonClickListener {
        void onEditButtonClick(Response response);

        void onDeleteButtonClick(Response response);

        void onAdoptButtonClick(Response response);

        void onChatButtonClick(Response response);
    }

    public void setOnItemResponseClickListener(OnItemResponseClickListener onItemResponseClickListener) {
        mOnItemResponseClickListener = onItemResponseClickListener;
    }

    /**
     * Receives the tapped answer's id and its author's uid.
     */
    public interface OnItemResponseClickListener {
        void onResponseClick(String id, String uid);
    }

}
