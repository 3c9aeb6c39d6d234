/*
 * Shows resource search results in a RecyclerView on top of LoadingMoreRecyclerViewAdapter, whose
 * footer handling works through the "basic" item hooks. Each row is a ResourcePersonView. Tapping
 * a row opens that resource's business card.
 */
package com.norverio.xiangkes.search.resource;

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

/**
 * ResourceSearchAdapter.java
 * 资源搜索结果 RecyclerView .Adapter
 */
public class ResourceSearchAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * Kept by reference, not copied. Any change to this list shows up only after
     * notifyOurDataSetChange is called.
     */
    private List<Resource> mResourceList;

    public ResourceSearchAdapter(Context context, List<Resource> resourceList) {
        super(context);
        mResourceList = resourceList;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // There is only one row layout, so every item reports the same type.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mResourceList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        // The row view itself is created in code and becomes the holder's item view, so no layout
        // inflation is needed.
        return new ResourceViewHolder(new ResourcePersonView(mContext));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ResourceViewHolder resourceViewHolder = ((ResourceViewHolder) holder);
        resourceViewHolder.mResourcePersonView.setResource(mResourceList.get(position));
        // A new listener is attached on every bind, so a recycled view always opens the resource
        // it currently shows.
        resourceViewHolder.mResourcePersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResourceBusinessCardActivity.class);
                // The business card screen receives only the resource id under the "resource_id"
                // key.
                intent.putExtra("resource_id", mResourceList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void notifyOurDataSetChange() {
        // Refreshes the whole list at once, since appended pages are not tracked item by item.
        notifyDataSetChanged();
    }

    public class ResourceViewHolder extends RecyclerView.ViewHolder {

        ResourcePersonView mResourcePersonView;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateBasicViewHolder always passes a ResourcePersonView.
            mResourcePersonView = (ResourcePersonView) itemView;
        }
    }

}
