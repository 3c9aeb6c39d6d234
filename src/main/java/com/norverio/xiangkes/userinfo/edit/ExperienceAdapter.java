/*
 * Shows a list of work or education experiences in a RecyclerView, with one row for each
 * Experience in the supplied list. Each row is inflated from one item layout, and ButterKnife
 * binds its views into ExperienceViewHolder. onBindViewHolder then fills the row: the labels are
 * chosen by the work flag, and the time range, location and position come from the list entry at
 * that position. A tap on a row passes its Experience to the listener set through
 * setOnExperienceItemClickListener, if one is set.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.util.StringUtils;

import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ExperienceViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference, and getItemCount and every bind read it directly. Changes to
     * it appear only after the adapter is notified.
     */
    private List<Experience> mExperienceList;
    /**
     * Picks the work or the education label texts for every row. Only the constructor sets it, so
     * it stays fixed for the adapter's life.
     */
    private boolean mIsWorkType;
    private OnExperienceItemClickListener mOnExperienceItemClickListener;

    public ExperienceAdapter(Context context, List<Experience> experienceList, boolean isWrokType) {
        mContext = context;
        mExperienceList = experienceList;
        mIsWorkType = isWrokType;
    }

    public void setOnExperienceItemClickListener(OnExperienceItemClickListener onExperienceItemClickListener) {
        mOnExperienceItemClickListener = onExperienceItemClickListener;
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExperienceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_my_experience, parent, false));
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, final int position) {
        // The labels are written on every bind because holders are recycled between rows.
        if (mIsWorkType) {
            holder.mTextPositionLabel.setText(R.string.experience_item_work_position);
            holder.mTextViewLocationLabel.setText(R.string.experience_item_work_location);
        } else {
            holder.mTextPositionLabel.setText(R.string.experience_item_edu_position);
            holder.mTextViewLocationLabel.setText(R.string.experience_item_edu_location);
        }
        final boolean startTimeIsEmpty = TextUtils.isEmpty(mExperienceList.get(position).getStartTime());
        final boolean endTimeIsEmpty = TextUtils.isEmpty(mExperienceList.get(position).getEndTime());
        // When both times are empty the time view is cleared, so a recycled holder does not keep
        // the text of whatever item it showed before.
        if (!(startTimeIsEmpty && endTimeIsEmpty)) {
            String startTime = "";
            if (!startTimeIsEmpty) {
                startTime = mExperienceList.get(position).getStartTime();
            }
            // An empty end time falls back to this fixed text, so an open-ended entry still shows
            // a range.
            String endTime = "至今";
            if (!endTimeIsEmpty) {
                endTime = mExperienceList.get(position).getEndTime();
            }
            // Dashes inside each date become dots, and one dash joins the two dates. For example,
            // start "2014-09" and end "2016-07" give "2014.09-2016.07". An empty start with end
            // "2016-07" gives "-2016.07".
            holder.mTextViewTime.setText(startTime.replace("-", ".") + "-" + endTime.replace("-", "."));
        } else {
            holder.mTextViewTime.setText("");
        }
        // The location is shortened by StringUtils.omitString with a limit of 32. The position
        // uses the one-argument form.
        holder.mTextViewLocation.setText(StringUtils.omitString(mExperienceList.get(position).getLocation(), 32));
        holder.mTextViewPosition.setText(StringUtils.omitString(mExperienceList.get(position).getPosition()));
        // Each bind replaces the row's previous listener. The new listener captures the bound
        // position and looks up the Experience only when the row is tapped; it does nothing while
        // no listener is set.
        holder.mRelativeLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnExperienceItemClickListener != null) {
                    mOnExperienceItemClickListener.onExperienceItemClick(mExperienceList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExperienceList.size();
    }

    /**
     * A non-static inner class, so each holder refers to its adapter. Its fields are
     * package-visible so that the generated ViewBinder can assign them.
     */
    public class ExperienceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relative_experience_item)
        RelativeLayout mRelativeLayoutItem;

        @Bind(R.id.text_view_time)
        TextView mTextViewTime;
        @Bind(R.id.text_view_location_label)
        TextView mTextViewLocationLabel;
        @Bind(R.id.text_view_location)
        TextView mTextViewLocation;
        @Bind(R.id.text_view_position_label)
        TextView mTextPositionLabel;
        @Bind(R.id.text_view_position)
        TextView mTextViewPosition;

        public ExperienceViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through the generated
            // ExperienceAdapter$ExperienceViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the Experience of the tapped row.
     */
    public interface OnExperienceItemClickListener {
        void onExperienceItemClick(Experience experience);
    }
}
