/*
 * Swipe-capable counterpart of LoadingMoreRecyclerViewAdapter: the same footer view type, holder
 * and FooterState logic wrapped around subclass rows, built on RecyclerSwipeAdapter. Subclasses
 * must also implement removeItem to drop a row by id. LoadingMoreRecyclerView drives the footer
 * through setFooterShowing, just as it does for the other adapter.
 */
package com.norverio.xiangkes.base.ui.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

/**
 * 带有"加载更多"底部栏并支持侧滑的RecyclerView Adapter
 * <p>
 * The same footer row as LoadingMoreRecyclerViewAdapter, over a swipe adapter whose rows can be
 * swiped open (to show a delete button) and closed again by position.
 */
public abstract class SwipeLoadingMoreRecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * Its own instance of the shared state class, so each adapter tracks its own footer.
     */
    private final LoadingMoreRecyclerViewAdapter.FooterState mFooterState =
            new LoadingMoreRecyclerViewAdapter.FooterState();

    public SwipeLoadingMoreRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getBasicItemViewType(int position);

    public abstract int getBasicItemCount();

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 删除指定id的条目
     */
    public abstract void removeItem(String id);

    /**
     * 数据改变后刷新列表
     */
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (mFooterState.mShowing ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterState.mShowing && position == getBasicItemCount()) {
            // Uses the shared footer type, which lies far from the small types the subclasses use.
            return LoadingMoreRecyclerViewAdapter.VIEW_TYPE_LOADING_MORE_FOOTER;
        }
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LoadingMoreRecyclerViewAdapter.VIEW_TYPE_LOADING_MORE_FOOTER) {
            // The shared static builder supplies the footer, so both list kinds show the same row.
            return LoadingMoreRecyclerViewAdapter.createFooterViewHolder(parent.getContext());
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped before binding, as in the plain adapter.
        if (holder instanceof LoadingMoreRecyclerViewAdapter.FooterViewHolder) {
            return;
        }
        onBindBasicViewHolder(holder, position);
    }

    /**
     * Called by LoadingMoreRecyclerView.updateFooter when this is the list's adapter, with the
     * current subclass row count.
     */
    void setFooterShowing(boolean showing) {
        mFooterState.update(this, showing, getBasicItemCount());
    }
}
