/*
 * A load-more RecyclerView adapter whose basic-item hooks all return empty values: zero items,
 * view type 0, a null view holder, and binding and change notification that do nothing.
 */
package com.norverio.xiangkes.invite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;

public class ContactAdapter extends LoadingMoreRecyclerViewAdapter {


    public ContactAdapter(Context context) {
        super(context);
    }

    @Override
    public int getBasicItemViewType(int position) {
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void notifyOurDataSetChange() {

    }
}
