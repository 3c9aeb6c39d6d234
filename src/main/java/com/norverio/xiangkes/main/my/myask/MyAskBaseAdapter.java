/*
 * Renders a list of Requirement items as rows of one type in a load-more recycler view. The
 * isRelease flag, fixed at construction, decides how each row's status icon and answer count
 * appear. Taps on a row are forwarded as the requirement's id to the listener given to
 * setOnRequirementClickListener. The list is held by reference, so changes made to that same list
 * show after a data-change notification.
 */
package com.norverio.xiangkes.main.my.myask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;

import java.util.List;

public class MyAskBaseAdapter extends LoadingMoreRecyclerViewAdapter {

    Context mContext;
    List<Requirement> mRequirementList;
    /**
     * Set only in the constructor; the false initializer is always overwritten.
     */
    boolean isRelease = false;
    private OnRequirementClickListener mOnRequirementClickListener;

    public MyAskBaseAdapter(Context context, List<Requirement> requirementList, boolean isRelease) {
        super(context);
        mContext = context;
        mRequirementList = requirementList;
        this.isRelease = isRelease;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every basic row shares type 0, so one holder layout serves all items.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as empty, giving zero rows instead of failing.
        return mRequirementList == null ? 0 : mRequirementList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed for layout params but not attached (false), since RecyclerView
        // attaches the item view itself.
        return new RequirementViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_myask_comment, viewGroup, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequirementViewHolder requirementViewHolder = (RequirementViewHolder) holder;
        // Final so the click listener created below can capture it.
        final Requirement requirement = mRequirementList.get(position);

        // Example: with isRelease true, a closed requirement shows ic_solved and an open one
        // ic_waitsolve, with the count visible. With isRelease false the count is hidden. A closed
        // requirement then shows ic_adopted if isBest, else ic_notadopted, and an open one shows
        // ic_waitadopt.
        if (isRelease) {
            requirementViewHolder.textViewNum.setVisibility(View.VISIBLE);
            if (requirement.isClosed()) {
                requirementViewHolder.imageViewStatus.setImageResource(R.drawable.ic_solved);
            } else {
                requirementViewHolder.imageViewStatus.setImageResource(R.drawable.ic_waitsolve);
            }
        } else {
            requirementViewHolder.textViewNum.setVisibility(View.GONE);
            if (requirement.isClosed()) {
                if (requirement.isBest()) {
                    requirementViewHolder.imageViewStatus.setImageResource(R.drawable.ic_adopted);
                } else {
                    requirementViewHolder.imageViewStatus.setImageResource(R.drawable.ic_notadopted);
                }
            } else {
                requirementViewHolder.imageViewStatus.setImageResource(R.drawable.ic_waitadopt);
            }
        }
        requirementViewHolder.textViewTitle.setText(requirement.getTitle());
        requirementViewHolder.textViewContent.setText(requirement.getContent());
        // Dashes become dots, e.g. "a-b-c" shows as "a.b.c". getRecdate must return non-null.
        requirementViewHolder.textViewTime.setText(requirement.getRecdate().replace("-", "."));
        // A zero count shows a fixed no-answers text. Otherwise the number gets a suffix, e.g. 3
        // becomes "3人回答". The text is set even when the view is hidden.
        if(requirement.getAcnt() == 0){
            requirementViewHolder.textViewNum.setText("暂无回答");
        }else {
            requirementViewHolder.textViewNum.setText(requirement.getAcnt() + "人回答");
        }

        // A fresh listener is set on every bind, replacing the one from the holder's previous item
        // so taps report the current id. mOnRequirementClickListener is called without a null
        // check, so it must be set before any tap.
        requirementViewHolder.relativeLayoutRequirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRequirementClickListener.onClick(requirement.getId());
            }
        });

    }

    @Override
    public void notifyOurDataSetChange() {
        // Redraws every row from the current contents of mRequirementList.
        notifyDataSetChanged();
    }

    public void setOnRequirementClickListener(OnRequirementClickListener onRequirementClickListener) {
        this.mOnRequirementClickListener = onRequirementClickListener;
    }

    public interface OnRequirementClickListener {
        void onClick(String requirementId);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated
     * RequirementViewHolder binder.
     */
    class RequirementViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view_myask_requirement_status)
        ImageView imageViewStatus;
        @Bind(R.id.text_view_myask_title)
        TextView textViewTitle;
        @Bind(R.id.text_view_myask_content)
        TextView textViewContent;
        @Bind(R.id.text_view_myask_post_time)
        TextView textViewTime;
        @Bind(R.id.text_view_myask_answer_num)
        TextView textViewNum;
        @Bind(R.id.relative_layout_myask_comment_requirement)
        RelativeLayout relativeLayoutRequirement;

        public RequirementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
