/*
 * Shows the left-hand list of positions, giving flagged entries a grey background and passing the
 * tapped index to the listener's onParentItemClick. The list passed in is the same one the
 * fragment keeps, so the fragment flips the selected flags and calls notifyDataSetChanged to
 * repaint.
 */
package com.norverio.xiangkes.choosejob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Organization;
import com.norverio.xiangkes.chooseorganizaiton.OnOrganizationItemClickListener;

import java.util.List;

/**
 * 组织机构一级部门adapter
 *
 */
public class JobPositionAdapter extends RecyclerView.Adapter<JobPositionAdapter.JobPositionParentViewHolder> {

    private List<Organization.Position> mPositionList;
    private Context mContext;
    private OnOrganizationItemClickListener mOnOrganizationItemClickListener;

    /**
     * The list is kept by reference; flag changes the fragment makes through mPositionList show up
     * here after a notify call.
     */
    public JobPositionAdapter(Context context, List<Organization.Position> organizationList) {
        mContext = context;
        this.mPositionList = organizationList;
    }

    @Override
    public JobPositionParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobPositionParentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_organization_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(JobPositionParentViewHolder holder, final int position) {
        Organization.Position positionItem = mPositionList.get(position);
        if (positionItem.isSelected()) {
            // Flagged rows use color_f1f1f1 and others color_ffffff; both branches set a color, so
            // a recycled row never keeps a stale highlight.
            holder.mLinearLayoutOrganizationParent.setBackgroundResource(R.color.color_f1f1f1);
        } else {
            holder.mLinearLayoutOrganizationParent.setBackgroundResource(R.color.color_ffffff);
        }
        holder.mTextViewOrganizationParentName.setText(positionItem.getText());
        // Only the name label takes taps, so a tap elsewhere on the row does nothing; the captured
        // position stays valid because data changes go through notifyDataSetChanged.
        holder.mTextViewOrganizationParentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOrganizationItemClickListener != null) {
                    mOnOrganizationItemClickListener.onParentItemClick(position);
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

    public class JobPositionParentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_layout_organization_parent)
        LinearLayout mLinearLayoutOrganizationParent;
        @Bind(R.id.text_view_organization_parent_name)
        TextView mTextViewOrganizationParentName;

        public JobPositionParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
