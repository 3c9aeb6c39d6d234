/*
 * Shows the search history as one row per entry followed by a single clear-all footer, and reports
 * row taps, delete taps and footer taps to a listener. The adapter keeps the list reference it was
 * given without copying it, so the owner changes that list and then calls a notify method. Item
 * count and view type both come from the list size, which keeps the footer at the last position
 * even when the list is empty.
 */
package com.norverio.xiangkes.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.SearchLog;

import java.util.List;

public class PreviousSearchAdapter extends RecyclerView.Adapter {

    /**
     * A row for one stored search; the footer type is used only for the position just past the
     * list.
     */
    private final static int VIEW_TYPE_NORMAL = 0;
    private final static int VIEW_TYPE_FOOTER = 1;

    /**
     * The fragment implements this; each method is called only when a listener has been set.
     */
    public interface OnPreviousSearchClickListener {

        void onSearchItemDelete(String search, int position);

        void onSearchItemClick(String search, int position);

        void onSearchItemClear();

    }

    /**
     * Fields are left package-visible so the binder can assign them; ButterKnife.bind fills them
     * from the row layout.
     */
    public class PreviousSearchViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_view_searchlog)
        TextView mTextViewSearchLog;

        @Bind(R.id.relative_layout_searchlog)
        RelativeLayout mRelativeLayoutSearchLog;

        @Bind(R.id.image_view_delete)
        ImageView mImageViewDelete;

        public PreviousSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ClearSearchViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.linear_layout_clear_search)
        LinearLayout mLinearLayoutClearSearch;

        public ClearSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context mContext;

    /**
     * Shared with the owner, not copied, so the owner's changes show after a notify.
     */
    private List<SearchLog> mPreviousSearchList;

    private OnPreviousSearchClickListener mOnPreviousSearchClickListener;

    public PreviousSearchAdapter(Context context, List<SearchLog> searchList) {
        mContext = context;
        mPreviousSearchList = searchList;
    }

    public void setOnPreviousSearchClickListener(OnPreviousSearchClickListener onPreviousSearchClickListener) {
        mOnPreviousSearchClickListener = onPreviousSearchClickListener;
    }

    /**
     * Example: with 3 entries, positions 0 to 2 are rows and position 3 is the footer; with none,
     * position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        return position == mPreviousSearchList.size() ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type this adapter never reports.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                viewHolder = new ClearSearchViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.item_view_clear_search, parent, false));
                break;
            case VIEW_TYPE_NORMAL:
                viewHolder = new PreviousSearchViewHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.item_view_searchlog, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position rather than read from the holder; both come
        // from getItemViewType, so the cast matches.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                final PreviousSearchViewHolder normalViewHolder = (PreviousSearchViewHolder) holder;
                normalViewHolder.mTextViewSearchLog.setText(mPreviousSearchList.get(position).getContent());
                // These handlers use the position captured at bind time. After a deletion, the
                // owner's full refresh rebinds every row, so the captured positions follow the
                // shrunken list.
                normalViewHolder.mRelativeLayoutSearchLog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mOnPreviousSearchClickListener != null) {
                            mOnPreviousSearchClickListener.onSearchItemClick(
                                    mPreviousSearchList.get(position).getContent(), position);
                        }
                    }
                });
                normalViewHolder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mOnPreviousSearchClickListener != null) {
                            mOnPreviousSearchClickListener.onSearchItemDelete(
                                    mPreviousSearchList.get(position).getContent(), position);
                        }
                    }
                });
                break;
            case VIEW_TYPE_FOOTER:
                ClearSearchViewHolder footerViewHolder = (ClearSearchViewHolder) holder;
                footerViewHolder.mLinearLayoutClearSearch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mOnPreviousSearchClickListener != null) {
                            mOnPreviousSearchClickListener.onSearchItemClear();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of entries for the footer, so an empty history still shows the
        // clear row.
        return mPreviousSearchList.size() + 1;
    }

}
