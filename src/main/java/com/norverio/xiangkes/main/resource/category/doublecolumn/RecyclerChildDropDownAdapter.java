/*
 * Shows the checked group's children as fixed-height text rows and keeps which child is checked by
 * its id. A tap records the child's id, redraws every row and then reports the position to the
 * listener. setDefaultPostion lets the owner set or clear the checked child from outside.
 */
package com.norverio.xiangkes.main.resource.category.doublecolumn;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverio.xiangkes.R;

import java.util.List;

/**
 * Right column of CascadingMenu: the children of the checked group. It reads the list it was
 * given, which CascadingMenu refills in place. The checked child is drawn in the accent colour.
 */
public class RecyclerChildDropDownAdapter extends RecyclerView.Adapter<RecyclerChildDropDownAdapter.ChildViewHolder> {

    private Context mContext;
    private List<TestBean.ChildrenBean> mChildrenList;
    /**
     * Kept by id rather than position, since the list under it changes with the group.
     */
    private String mCheckedChildId;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerChildDropDownAdapter(Context context, List<TestBean.ChildrenBean> childrenList) {
        mContext = context;
        mChildrenList = childrenList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null id, or one that no child in the current list has, leaves every row unchecked.
     */
    public void setDefaultPostion(String childId) {
        mCheckedChildId = childId;
        notifyDataSetChanged();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(RecyclerDropDownAdapter.DropDownRows.createRow(mContext));
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        TestBean.ChildrenBean childrenBean = mChildrenList.get(position);
        TextView textView = holder.mTextView;
        textView.setText(childrenBean.childName);
        boolean checked = mCheckedChildId != null && mCheckedChildId.equals(childrenBean.childId);
        // color_1 marks the checked child and color_3 the rest. Each bind sets the colour again,
        // because recycled rows keep the colour from their last bind.
        textView.setTextColor(mContext.getResources().getColor(checked ? R.color.color_1 : R.color.color_3));
        textView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mChildrenList == null ? 0 : mChildrenList.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;

        ChildViewHolder(TextView itemView) {
            super(itemView);
            mTextView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the row is being removed or the layout is pending. Such
            // a click is dropped so no stale index reaches the list.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The checked id is updated and the rows are redrawn before the listener runs, so the
            // listener already sees the new check.
            mCheckedChildId = mChildrenList.get(position).childId;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
