/*
 * Adapts a list of Resource entries to rows in a load-more RecyclerView, using one
 * ResourcePersonView per row. Row taps go to an optional OnCategoryItemClickListener. The list is
 * held by reference, so its owner can add or clear entries and then call notifyOurDataSetChange to
 * redraw.
 */
package com.norverio.xiangkes.main.resource.category.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.main.resource.category.OnCategoryItemClickListener;

import java.util.List;

//分类信息个人名片适配器
public class CategoryResourcePersonAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * The cast holds because onCreateBasicViewHolder always passes a ResourcePersonView as the
     * item view.
     */
    class PersonResourceViewHolder extends RecyclerView.ViewHolder {

        ResourcePersonView mResourcePersonView;

        public PersonResourceViewHolder(View itemView) {
            super(itemView);
            mResourcePersonView = (ResourcePersonView) itemView;
        }
    }

    /**
     * This is the caller's list, not a copy. The row count and bound items follow any changes the
     * caller makes to it.
     */
    private List<Resource> mResourceList;
    private OnCategoryItemClickListener mOnCategoryItemClickListener;

    public CategoryResourcePersonAdapter(Context context, List<Resource> resourceList) {
        super(context);
        mResourceList = resourceList;
    }

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        mOnCategoryItemClickListener = onCategoryItemClickListener;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // There is only one row type, so 0 is returned for every position.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mResourceList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        // Each row view is built in code from the context rather than inflated from a layout, so
        // the parent is not used.
        return new PersonResourceViewHolder(new ResourcePersonView(mContext));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PersonResourceViewHolder personResourceViewHolder = (PersonResourceViewHolder) holder;
        personResourceViewHolder.mResourcePersonView.setResource(mResourceList.get(position));
        // The listener is set again on every bind and captures the position at bind time. A
        // recycled view therefore reports its current item.
        personResourceViewHolder.mResourcePersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mOnCategoryItemClickListener != null){

                    mOnCategoryItemClickListener
                            .onResourceClick(mResourceList.get(position));

                }
            }
        });

    }

    /**
     * Redraws every row, because the shared list may have been cleared and refilled or appended
     * to.
     */
    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }
    
}
