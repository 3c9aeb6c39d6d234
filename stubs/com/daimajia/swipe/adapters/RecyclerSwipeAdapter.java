// Stand-in for daimajia's RecyclerSwipeAdapter: a RecyclerView adapter that keeps track of the
// SwipeLayouts in its rows (single or multiple open) and can close a row by position.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Attributes.Mode mMode = Attributes.Mode.Single;
    private RecyclerView mRecyclerView;
    private final Set<SwipeLayout> mTrackedLayouts =
            Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

    private final SwipeLayout.SwipeListener mSwipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
        }
    };

    /**
     * Rows are picked up as they attach, so subclasses make no bind call, unlike the library,
     * whose onBindViewHolder must hand each row to the adapter's item manager.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    track(view);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    /**
     * The id of the SwipeLayout inside the row at this position.
     */
    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * Single (the default) closes the other rows when one opens.
     */
    public void setMode(Attributes.Mode mode) {
        mMode = mode;
    }

    /**
     * Closes the row at this adapter position at once; rows not on screen are closed already.
     */
    public void closeItem(int position) {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        }
        SwipeLayout layout = holder == null ? null : findSwipeLayout(holder.itemView, position);
        if (layout != null) {
            layout.close(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(mAttachListener);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            track(recyclerView.getChildAt(i));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnChildAttachStateChangeListener(mAttachListener);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    /**
     * A recycled row comes back closed, so its open state does not carry over to other data.
     */
    @Override
    public void onViewRecycled(VH holder) {
        // Here a row's open state lives only in its layout and is dropped on recycle; the
        // library's item manager instead remembers open positions and reopens those rows when they
        // are bound again.
        super.onViewRecycled(holder);
        SwipeLayout layout = findSwipeLayout(holder.itemView, RecyclerView.NO_POSITION);
        if (layout != null) {
            layout.close(false);
        }
    }

    //---------------------------------------------------------------------------------------------

    private void track(View itemView) {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(itemView);
        int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        SwipeLayout layout = findSwipeLayout(itemView, position);
        if (layout != null && mTrackedLayouts.add(layout)) {
            layout.addSwipeListener(mSwipeListener);
        }
    }

    private void closeAllExcept(SwipeLayout keep) {
        if (mRecyclerView == null) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
            int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
            SwipeLayout layout = findSwipeLayout(child, position);
            if (layout != null && layout != keep && layout.getOpenStatus() != SwipeLayout.Status.Close) {
                layout.close();
            }
        }
    }

    /**
     * By the id the subclass names for the position; otherwise the first SwipeLayout in the row
     * (rows such as a load-more footer have none).
     */
    private SwipeLayout findSwipeLayout(View itemView, int position) {
        if (position != RecyclerView.NO_POSITION) {
            View view = itemView.findViewById(getSwipeLayoutResourceId(position));
            if (view instanceof SwipeLayout) {
                return (SwipeLayout) view;
            }
        }
        return firstSwipeLayout(itemView);
    }

    private static SwipeLayout firstSwipeLayout(View view) {
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = firstSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
