/*
 * Shows the jobs of one position as the right-hand list, drawing a check image on flagged entries
 * and reporting each tap together with the index of the position it belongs to. The fragment
 * builds it with a position index and that position's job list, then calls update when another
 * position is tapped. Selection flags live on the shared list entries, so the fragment changes
 * them and calls notifyDataSetChanged to redraw.
 */
package com.norverio.xiangkes.choosejob;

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
import com.norverio.xiangkes.base.bean.Organization;
import com.norverio.xiangkes.chooseorganizaiton.OnOrganizationItemClickListener;

import java.util.List;

/**
 * 组织机构二级机构adapter
 *
 */
public class JobDepartmentAdapter extends RecyclerView.Adapter<JobDepartmentAdapter.JobPositionSubViewHolder> {

    private List<Organization.Position> mPositionList;
    private Context mContext;
    private OnOrganizationItemClickListener mOnOrganizationItemClickListener;
    //记录父亲的引用
    private int mParentIndex;

    /**
     * parentIndex must index the position whose jobs are in positionList, since it is passed back
     * in every onSubItemClick.
     */
    public JobDepartmentAdapter(Context context, int parentIndex, List<Organization.Position> positionList) {
        mContext = context;
        mPositionList = positionList;
        mParentIndex = parentIndex;
    }

    /**
     * Replaces the data and the index together and redraws every row; the list is held by
     * reference, as assigned.
     */
    public void update(int parentIndex, List<Organization.Position> positionList) {
        mPositionList = positionList;
        mParentIndex = parentIndex;
        notifyDataSetChanged();
    }

    @Override
    public JobPositionSubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobPositionSubViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_organization_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(JobPositionSubViewHolder holder, final int position) {
        Organization.Position positionItem = mPositionList.get(position);
        if (positionItem.isSelected()) {
            holder.mImageViewSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // when the check toggles.
            holder.mImageViewSelected.setVisibility(View.INVISIBLE);
        }
        holder.mTextViewSubName.setText(positionItem.getText());
        holder.mRelativeLayoutSubItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOrganizationItemClickListener != null) {
                    // position is the adapter index captured at bind time; every data change here
                    // goes through notifyDataSetChanged, so rows are rebound and the captured
                    // index stays current.
                    mOnOrganizationItemClickListener.onSubItemClick(mParentIndex, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPositionList.size();
    }

    public void setOnOrganizationItemClickListener(OnOrganizationItemClickListener onOrganizationItemClickListener) {
        this.mOnOrganizationItemClickListener = onOrganizationItemClickListener;
    }

    public class JobPositionSubViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relative_organization_sub_item)
        RelativeLayout mRelativeLayoutSubItem;
        @Bind(R.id.text_view_organization_sub_name)
        TextView mTextViewSubName;
        @Bind(R.id.image_view_selected)
        ImageView mImageViewSelected;

        public JobPositionSubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
