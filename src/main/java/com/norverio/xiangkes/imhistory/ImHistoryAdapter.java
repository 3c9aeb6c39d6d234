/*
 * Adapts a list of ImHistory contacts to swipeable rows inside a load-more RecyclerView. The base
 * adapter counts and binds the "basic" items and adds its own footer and swipe handling. The
 * adapter shares the caller's list without copying it, so changes the caller makes to that list
 * appear after the next notify. Row taps and delete taps go to a single OnItemClickListener with
 * the row's data. removeItem deletes by id and closes the row's swipe state.
 */
package com.norverio.xiangkes.imhistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ImHistory;
import com.norverio.xiangkes.base.ui.GenderTextView;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.loadmore.SwipeLoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;

import java.util.List;

public class ImHistoryAdapter extends SwipeLoadingMoreRecyclerViewAdapter {

    /**
     * The same list object handed in by the activity; removeItem changes it in place.
     */
    List<ImHistory> mImHistoryList;
    Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ImHistoryAdapter(Context context, List<ImHistory> data) {
        super(context);
        mImHistoryList = data;
        mContext = context;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Only one row type, so every basic item uses the same layout.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as zero rows instead of failing.
        return mImHistoryList == null ? 0: mImHistoryList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        ImHistoryViewHolder viewHolder = new ImHistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_im_history, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImHistory data = mImHistoryList.get(position);
        ImHistoryViewHolder viewHolder = (ImHistoryViewHolder) holder;

        // A usertype above zero marks the avatar as verified. Glide shows the placeholder until
        // the logo loads.
        viewHolder.mImageViewUserImage.setIsVerify(data.getUsertype() > 0);
        Glide.with(mContext).load(data.getLogo()).placeholder(R.drawable.ic_default_user_place_holder).into(viewHolder.mImageViewUserImage);
        viewHolder.mGenderTextViewUserName.setText(StringUtils.omitString(data.getName()));
        viewHolder.mTextViewUserPosition.setText(StringUtils.omitString(data.getPosition()));
        // The organisation name is shortened with a limit of 32; the name and position use
        // omitString's default limit.
        viewHolder.mVerifyCompanyTextView.setText(StringUtils.omitString(data.getOrgname(), 32));

        // Listeners are set again on every bind, so a recycled holder always reports the item it
        // currently shows.
        viewHolder.mResourcePersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });

        viewHolder.mLinearLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(data.getId(), data.getName());
                }
            }
        });
    }

    public void removeItem(String id) {
        for (int i = 0; i < mImHistoryList.size(); i++) {
            if (mImHistoryList.get(i).getId().equals(id)) {
                // The swipe state at index i is closed before the row is removed, while i still
                // points at the matching item.
                closeItem(i);
                mImHistoryList.remove(i);
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id, whatever its position.
        return R.id.swipe;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Holds one row's views; the constructor fills the six annotated fields through ButterKnife.
     */
    class ImHistoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_view_user_img)
        VerifyImageView mImageViewUserImage;
        @Bind(R.id.text_view_user_name)
        GenderTextView mGenderTextViewUserName;
        @Bind(R.id.text_view_user_position)
        TextView mTextViewUserPosition;
        @Bind(R.id.text_view_user_company)
        VerifyCompanyTextView mVerifyCompanyTextView;
        @Bind(R.id.relative_layout_resource_person)
        RelativeLayout mResourcePersonView;
        @Bind(R.id.linear_layout_delete)
        LinearLayout mLinearLayoutDelete;

        public ImHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by ImHistoryActivity: onItemClick opens a chat, and onDeleteClick asks to
     * confirm removal by id.
     */
    interface OnItemClickListener {
        void onItemClick(ImHistory data);

        void onDeleteClick(String id, String name);
    }

}
