/*
 * Turns one CompanyDetail into a list with a company header at position 0 and one row per resource
 * after it. The view-type mapping, the item count and the binding all rely on that one-row offset,
 * which keeps the rows aligned with the resource list. Tapping an employee row opens
 * ResourceBusinessCardActivity for that resource. notifyOurDataSetChange redraws everything after
 * the presenter has appended more resources.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.CompanyDetail;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.expandabletextview.ExpandableTextView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;

public class CompanyDetailAdapter extends LoadingMoreRecyclerViewAdapter {
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_EMPLOYEE = 2;

    /**
     * The same object the presenter holds; its resource list grows as pages arrive, which is why
     * the count is read from it on each call.
     */
    private CompanyDetail mCompanyDetail;

    public CompanyDetailAdapter(Context context, CompanyDetail companyDetail) {
        super(context);
        mCompanyDetail = companyDetail;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Only the first position is the header; with three resources, positions 1 to 3 are all
        // employee rows.
        return (position == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_EMPLOYEE;
    }

    @Override
    public int getBasicItemCount() {
        // One extra slot for the header: three resources give a count of 4, and an empty list
        // still shows the header alone as a count of 1.
        return mCompanyDetail.getResourceList().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two defined here.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_view_company_detail_header, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case VIEW_TYPE_EMPLOYEE:
                viewHolder = new EmployeeViewHolder(new ResourcePersonView(mContext));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getBasicItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                bindViewHeader(holder);
                break;
            case VIEW_TYPE_EMPLOYEE:
                // Subtracting one removes the header offset, so list position 1 binds resource
                // index 0.
                bindViewEmployee(holder, position - 1);
                break;
        }
    }

    private void bindViewEmployee(final RecyclerView.ViewHolder holder, final int position) {
        EmployeeViewHolder employeeViewHolder = (EmployeeViewHolder) holder;
        employeeViewHolder.mResourcePersonView.setResource(mCompanyDetail.getResourceList().get(position));
        employeeViewHolder.mResourcePersonView.setVerifyCompanyTextViewGone();

        // The listener reads the resource again at click time through the captured index, so it
        // follows the current list content.
        employeeViewHolder.mResourcePersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResourceBusinessCardActivity.class);
                intent.putExtra("resource_id", mCompanyDetail.getResourceList().get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void bindViewHeader(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        Glide.with(mContext).load(mCompanyDetail.getImageUrl())
                .placeholder(R.color.color_7)
                .into(headerViewHolder.mImageViewCompanyIcon);
        headerViewHolder.mImageViewCompanyIcon.setIsVerify(mCompanyDetail.isCompanyVerify(), 1);
        headerViewHolder.mVerifyCompanyTextView.setText(mCompanyDetail.getCompanyName());

        // INVISIBLE rather than GONE keeps the location line's space in the header when there is
        // no city. VISIBLE is set again in the other branch because a holder may be rebound.
        if (TextUtils.isEmpty(mCompanyDetail.getCityName())) {
            headerViewHolder.mTextViewCompanyLocation.setVisibility(View.INVISIBLE);
        } else {
            headerViewHolder.mTextViewCompanyLocation.setVisibility(View.VISIBLE);
            headerViewHolder.mTextViewCompanyLocation.setText("所在城市: " + mCompanyDetail.getCityName());
        }

        // An empty or null memo is replaced by a fixed placeholder text, so the expandable text
        // view never shows blank.
        String organizationMemo = TextUtils.isEmpty(mCompanyDetail.getMemo()) ? "暂无简介" : mCompanyDetail.getMemo();
        headerViewHolder.mTextViewCompanyDetail.setText(organizationMemo);
    }


    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching binder
     * class.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view_company_icon)
        VerifyImageView mImageViewCompanyIcon;
        @Bind(R.id.text_view_company_name)
        TextView mVerifyCompanyTextView;
        @Bind(R.id.text_view_company_location)
        TextView mTextViewCompanyLocation;
        @Bind(R.id.text_view_company_detail)
        ExpandableTextView mTextViewCompanyDetail;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row view is itself the ResourcePersonView created in onCreateBasicViewHolder, and the
     * cast in the constructor depends on that.
     */
    class EmployeeViewHolder extends RecyclerView.ViewHolder {
        ResourcePersonView mResourcePersonView;

        public EmployeeViewHolder(View itemView) {
            super(itemView);
            mResourcePersonView = (ResourcePersonView) itemView;
        }
    }

}
