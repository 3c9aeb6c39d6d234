/*
 * Lists the industries of one organization as rows that show a name and, for a selected industry,
 * a mark image. The adapter also keeps the index of the organization the list belongs to. A tap
 * reports that parent index and the row position to the registered
 * OnOrganizationItemClickListener. update swaps in another organization's list and index, then
 * redraws.
 */
package com.norverio.xiangkes.chooseorganizaiton;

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

import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder> {

    private Context mContext;
    private List<Organization.Business> mBusinessList;
    private OnOrganizationItemClickListener mOnOrganizationItemClickListener;
    /**
     * Passed back with each click so the listener can find the tapped Business inside its
     * organization.
     */
    private int mParentIndex;

    public IndustryAdapter(Context context, int parentIndex, List<Organization.Business> businessList) {
        mContext = context;
        mBusinessList = businessList;
        mParentIndex = parentIndex;
    }

    /**
     * The list is stored by reference, so selection flags changed on its items later show up at
     * the next redraw.
     */
    public void update(int index, List<Organization.Business> businessList) {
        mBusinessList = businessList;
        mParentIndex = index;
        notifyDataSetChanged();
    }


    @Override
    public IndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndustryViewHolder industryViewHolder =
                new IndustryViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_view_organization_sub, parent, false));
        return industryViewHolder;
    }


    @Override
    public void onBindViewHolder(IndustryViewHolder holder, final int position) {
        Organization.Business business = mBusinessList.get(position);
        if (business.isSelected()) {
            holder.mImageViewSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space in the row, unlike GONE.
            holder.mImageViewSelected.setVisibility(View.INVISIBLE);
        }
        holder.mTextViewSubName.setText(business.getText());
        // Holders are reused for other rows, so each bind attaches a fresh listener that captures
        // this bind's position and the current parent index.
        holder.mRelativeLayoutSubItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnOrganizationItemClickListener != null) {
                    mOnOrganizationItemClickListener.onSubItemClick(mParentIndex, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBusinessList.size();
    }

    public void setOnOrganizationItemClickListener(OnOrganizationItemClickListener onOrganizationItemClickListener) {
        mOnOrganizationItemClickListener = onOrganizationItemClickListener;
    }

    public class IndustryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_organization_sub_item)
        RelativeLayout mRelativeLayoutSubItem;
        @Bind(R.id.text_view_organization_sub_name)
        TextView mTextViewSubName;
        @Bind(R.id.image_view_selected)
        ImageView mImageViewSelected;

        public IndustryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
