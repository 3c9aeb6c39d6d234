/*
 * RecyclerView adapter that renders each Resource in a shared list as a ResourcePersonView and
 * opens that person's business card when the row is tapped. The load-more base class asks this
 * class for the basic item count, view type and holders. This class supplies a single item type
 * and reads rows directly from the list it was given, so additions made by the list's owner appear
 * after notifyOurDataSetChange.
 */
package com.norverio.xiangkes.main.resource.category.companyresource;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;

import java.util.List;

public class CompanyResourceAdapter extends LoadingMoreRecyclerViewAdapter {

    private List<Resource> mResourceList;

    public CompanyResourceAdapter(Context context, List<Resource> resourceList) {
        super(context);
        this.mResourceList = resourceList;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // There is only one row layout, so every position reports type 0.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mResourceList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new CompanyResourceViewHolder(new ResourcePersonView(mContext));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CompanyResourceViewHolder companyResourceViewHolder = (CompanyResourceViewHolder)holder;
        companyResourceViewHolder.mResourcePersonView.setResource(mResourceList.get(position));
        // Hides the company-verification text on each row shown in this list.
        companyResourceViewHolder.mResourcePersonView.setVerifyCompanyTextViewGone();
        companyResourceViewHolder.mResourcePersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the business card screen with the tapped row's id under the key
                // resource_id. The row is looked up by the position this holder was bound at.
                Intent intent = new Intent(mContext, ResourceBusinessCardActivity.class);
                intent.putExtra("resource_id", mResourceList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }


    /**
     * Keeps the item view cast to ResourcePersonView, so binding needs no extra lookup.
     */
    class CompanyResourceViewHolder extends RecyclerView.ViewHolder {
        ResourcePersonView mResourcePersonView;
        public CompanyResourceViewHolder(View itemView) {
            super(itemView);
            mResourcePersonView = (ResourcePersonView)itemView;
        }
    }
}
