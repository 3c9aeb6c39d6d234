/*
 * Base adapter that places an optional footer row after the rows a subclass supplies through the
 * four abstract Basic methods. Item count, view type, holder creation and binding each handle the
 * footer first and otherwise delegate, so positions below getBasicItemCount are the subclass's
 * own. LoadingMoreRecyclerView switches the footer through setFooterShowing, and FooterState turns
 * each switch into the matching insert, remove or full-refresh notification. The adapter also
 * offers gotoBusinessCard for rows that open a user's or a resource's card screen.
 */
package com.norverio.xiangkes.base.ui.loadmore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;

/**
 * 带有"加载更多"底部栏的RecyclerView Adapter
 * <p>
 * Subclasses describe their own rows through the getBasic and onCreate/BindBasic methods; this
 * class adds one footer row after them while LoadingMoreRecyclerView is loading the next page.
 */
public abstract class LoadingMoreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type, chosen far from the small types the subclasses use.
     */
    static final int VIEW_TYPE_LOADING_MORE_FOOTER = Integer.MIN_VALUE;

    /**
     * Used by gotoBusinessCard to start screens; when it is not an Activity, the intent gets a
     * new-task flag.
     */
    protected Context mContext;

    /**
     * Decides whether the footer counts in getItemCount; only setFooterShowing changes it.
     */
    private final FooterState mFooterState = new FooterState();

    public LoadingMoreRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getBasicItemViewType(int position);

    /**
     * Rows owned by the subclass; when the footer is present it sits at exactly this index.
     */
    public abstract int getBasicItemCount();

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 数据改变后刷新列表
     */
    public void notifyOurDataSetChange() {
        // A full refresh leaves the footer state untouched. If the row count has changed while the
        // footer shows, hiding it later falls back to another full refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (mFooterState.mShowing ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position never reaches getBasicItemViewType, so subclasses need not handle
        // it.
        if (mFooterState.mShowing && position == getBasicItemCount()) {
            return VIEW_TYPE_LOADING_MORE_FOOTER;
        }
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING_MORE_FOOTER) {
            return createFooterViewHolder(parent.getContext());
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind. Checking the holder's class rather than the position
        // keeps it away from onBindBasicViewHolder.
        if (holder instanceof FooterViewHolder) {
            return;
        }
        onBindBasicViewHolder(holder, position);
    }

    /**
     * Package-private; LoadingMoreRecyclerView.updateFooter calls it, and the current subclass row
     * count is passed along as the footer's place.
     */
    void setFooterShowing(boolean showing) {
        mFooterState.update(this, showing, getBasicItemCount());
    }

    /**
     * 跳转到个人名片或者资源名片
     *
     * @param userId   可以是用户id，可以是资源id
     * @param userType 0、1代表普通用户，2代表资源用户; other values do nothing
     */
    public void gotoBusinessCard(String userId, int userType) {
        Intent intent;
        // Types 0 and 1 open the same screen with the id under user_id, and type 2 sends the id
        // under resource_id.
        if (userType == 1 || userType == 0) {
            intent = new Intent(mContext, NormalBusinessCardActivity.class);
            intent.putExtra("user_id", userId);
        } else if (userType == 2) {
            intent = new Intent(mContext, ResourceBusinessCardActivity.class);
            intent.putExtra("resource_id", userId);
        } else {
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * The footer row: a centred "加载中..." text.
     */
    static RecyclerView.ViewHolder createFooterViewHolder(Context context) {
        // Static so the swipe adapter builds the identical footer; RecyclerView.LayoutParams make
        // it span the list width.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(context.getResources().getColor(R.color.color_8));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText("加载中...");
        return new FooterViewHolder(textView);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(TextView itemView) {
            super(itemView);
        }
    }

    /**
     * Whether the footer shows and at which position it was put, shared by both load-more
     * adapters.
     */
    static class FooterState {
        /**
         * Read directly by both adapters' getItemCount and getItemViewType.
         */
        boolean mShowing = false;
        /**
         * The subclass row count at the moment the footer was inserted; -1 before the footer is
         * first shown.
         */
        private int mPosition = -1;

        void update(RecyclerView.Adapter<?> adapter, boolean showing, int basicItemCount) {
            // A repeated value sends no notification, so setLoading and setLoadingMoreEnable may
            // repeat a state freely.
            if (mShowing == showing) {
                return;
            }
            mShowing = showing;
            if (showing) {
                mPosition = basicItemCount;
                // With 20 rows, for example, the footer is inserted at index 20 and getItemCount
                // becomes 21.
                adapter.notifyItemInserted(mPosition);
            } else if (mPosition == basicItemCount) {
                // If there are still 20 rows at hide time, the footer is still at index 20, so a
                // single removal matches the list exactly.
                adapter.notifyItemRemoved(mPosition);
            } else {
                // The rows changed while the footer showed and nobody notified yet: redraw all.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
