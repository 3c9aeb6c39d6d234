package com.norverio.xiangkes.base.ui.loadmore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上拉加载更多的RecyclerView
 * <p>
 * When the user scrolls down to the last item it asks its OnLoadingMoreListener for more, once:
 * the next request waits for setLoading(false) (or for new rows). While loading, an adapter of
 * type LoadingMoreRecyclerViewAdapter or SwipeLoadingMoreRecyclerViewAdapter shows its
 * "加载中..." footer row.
 */
public class LoadingMoreRecyclerView extends RecyclerView {

    private OnLoadingMoreListener mOnLoadingMoreListener;
    /**
     * Set by setLoading: a page is being loaded and the footer shows.
     */
    private boolean mIsLoading = false;
    /**
     * False stops all requests and hides the footer.
     */
    private boolean mIsLoadingMoreEnable = true;
    /**
     * Set when onLoadingMore has been asked for, with the row count at that time; cleared by
     * setLoading(false). The same row count blocks a second request.
     */
    private boolean mIsLoadingMoreRequested = false;
    /**
     * -1 never equals a row count, so it matches nothing before the first request.
     */
    private int mRequestedItemCount = -1;

    public LoadingMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadingMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll towards the end counts, not the layout pass of a short list.
                if (dy > 0) {
                    checkLoadingMore();
                }
            }
        });
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener) {
        mOnLoadingMoreListener = onLoadingMoreListener;
    }

    /**
     * 设置是否正在加载更多; true shows the footer, false hides it and allows the next request.
     */
    public void setLoading(boolean loading) {
        mIsLoading = loading;
        if (!loading) {
            mIsLoadingMoreRequested = false;
        }
        updateFooter();
    }

    /**
     * 设置是否允许上拉加载更多, e.g. false once the last page has been loaded.
     */
    public void setLoadingMoreEnable(boolean enable) {
        mIsLoadingMoreEnable = enable;
        // After re-enabling, the next scroll to the end can request at once, without a
        // setLoading(false).
        mIsLoadingMoreRequested = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // A new adapter is given the current footer state.
        updateFooter();
    }

    private void checkLoadingMore() {
        if (!mIsLoadingMoreEnable || mIsLoading || mOnLoadingMoreListener == null) {
            return;
        }
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // Empty lists never request. A request already made for this row count waits, but if rows
        // were added since, for example 20 then 40, the next scroll to the end asks again.
        if (itemCount == 0 || (mIsLoadingMoreRequested && itemCount == mRequestedItemCount)) {
            return;
        }
        // For a non-empty list itemCount - 1 is at least 0, so NO_POSITION (-1) never triggers a
        // request.
        if (findLastVisibleItemPosition() >= itemCount - 1) {
            mIsLoadingMoreRequested = true;
            mRequestedItemCount = itemCount;
            // Posted, so the listener (which usually calls setLoading(true) and so changes the
            // adapter) does not run inside the scroll callback.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time, since loading more may have been turned off or
                    // the listener removed after posting.
                    if (mOnLoadingMoreListener != null && mIsLoadingMoreEnable) {
                        mOnLoadingMoreListener.onLoadingMore();
                    }
                }
            });
        }
    }

    private int findLastVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            // Staggered grids report one last position per span, and the largest is the list's
            // last visible row. A NO_POSITION span is ignored by max unless all spans report it.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        if (getChildCount() == 0) {
            return NO_POSITION;
        }
        // For other layout managers the last child view is taken as the last visible row. Its
        // adapter position may be NO_POSITION.
        View lastChild = getChildAt(getChildCount() - 1);
        return getChildAdapterPosition(lastChild);
    }

    /**
     * Shows the footer row of our adapters while loading more is on and a page is loading.
     */
    private void updateFooter() {
        if (isComputingLayout()) {
            // The adapter may not change during a layout pass; the state is read again later.
            post(new Runnable() {
                @Override
                public void run() {
                    updateFooter();
                }
            });
            return;
        }
        // The footer shows only while both loading and loading more are on. Adapters of other
        // types are left alone.
        boolean showing = mIsLoading && mIsLoadingMoreEnable;
        Adapter adapter = getAdapter();
        if (adapter instanceof LoadingMoreRecyclerViewAdapter) {
            ((LoadingMoreRecyclerViewAdapter) adapter).setFooterShowing(showing);
        } else if (adapter instanceof SwipeLoadingMoreRecyclerViewAdapter) {
            ((SwipeLoadingMoreRecyclerViewAdapter) adapter).setFooterShowing(showing);
        }
    }
}
