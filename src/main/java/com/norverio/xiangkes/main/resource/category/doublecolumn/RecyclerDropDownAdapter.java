/*
 * Shows one fixed-height text row per group and keeps the checked group as a list position, which
 * starts at 0. A tap moves the check, redraws every row and then reports the position to the
 * listener. setCheckItem moves the check to a group id from outside. DropDownRows builds the row
 * view that this adapter and the child-column adapter share.
 */
package com.norverio.xiangkes.main.resource.category.doublecolumn;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverio.xiangkes.R;

import java.util.List;

/**
 * Left column of CascadingMenu: one row per group. The checked group is drawn on white in the
 * accent colour, the others on grey. Rows are built in code.
 */
public class RecyclerDropDownAdapter extends RecyclerView.Adapter<RecyclerDropDownAdapter.GroupViewHolder> {

    private Context mContext;
    private List<TestBean> mTestBeanList;
    /**
     * The first group is checked until a tap or setCheckItem moves it. Because this is a position,
     * it keeps its index if the list changes under it.
     */
    private int mCheckedPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerDropDownAdapter(Context context, List<TestBean> testBeanList) {
        mContext = context;
        mTestBeanList = testBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Checks the group with this id; an unknown id leaves the check where it was.
     */
    public void setCheckItem(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            // A null id matches nothing, and redraw happens only on a match. For ids ["a", "b"],
            // setCheckItem("b") checks position 1.
            if (id != null && id.equals(mTestBeanList.get(i).id)) {
                mCheckedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(DropDownRows.createRow(mContext));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        TextView textView = holder.mTextView;
        textView.setText(mTestBeanList.get(position).name);
        boolean checked = position == mCheckedPosition;
        textView.setTextColor(mContext.getResources().getColor(checked ? R.color.color_1 : R.color.color_3));
        // The checked row is white and the others color_15. Both colours are set on each bind, so
        // recycled rows do not keep an old state.
        textView.setBackgroundColor(checked ? Color.WHITE : mContext.getResources().getColor(R.color.color_15));
    }

    @Override
    public int getItemCount() {
        return mTestBeanList == null ? 0 : mTestBeanList.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;

        GroupViewHolder(TextView itemView) {
            super(itemView);
            mTextView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or the layout is pending, so the click is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The check moves and the rows are redrawn before the listener runs.
            mCheckedPosition = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The row view both columns use: a single-line text of fixed height.
     */
    static class DropDownRows {
        static TextView createRow(Context context) {
            TextView textView = new TextView(context);
            // applyDimension converts dp to pixels for this screen's density, and the cast
            // truncates. At density 2.0 the row is 88 px high with 30 px side padding.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    context.getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            // The size is in sp, so it follows the user's font scale, while the row height in dp
            // does not.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return textView;
        }
    }
}
