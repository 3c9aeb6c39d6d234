/*
 * Draws a divider drawable over the children of a RecyclerView laid out by a LinearLayoutManager.
 * For each visible child it paints a strip along the child's leading edge. The first child is
 * skipped unless enabled, and so is one configurable child index. It can also add one strip after
 * the last child when that child is the adapter's final item. The orientation is read from the
 * layout manager on the first draw and cached. Instances come only from DividerItemBuilder, which
 * turns resource ids into margins and a drawable.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norverio.xiangkes.R;

/**
 * Draws dividers between the items of a RecyclerView using a LinearLayoutManager.
 *
 * Left/right margins of a vertical divider are set through the {@link DividerItemBuilder}.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Context mContext;
    /**
     * -1 means not yet known; getOrientation fills it in on the first draw.
     */
    private int mOrientation = -1;
    private int mLeftMargin;
    private int mRightMargin;
    private boolean mShowFirstDivider = false;
    private boolean mShowLastDivider = false;
    /**
     * Compared with the index of a visible child, not with an adapter position; -1 skips nothing.
     */
    private int mShouldSkipItem = - 1;



    private DividerItemDecoration(Context context, Drawable divider, boolean showFirstDivider, boolean showLastDivider, int shouldSkipItem, int leftMargin, int rightMarin) {
        mDivider = divider;
        mContext = context;
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
        mShouldSkipItem = shouldSkipItem;
        mLeftMargin = leftMargin;
        mRightMargin = rightMarin;
        // Without a drawable, a default line divider is loaded. So the null branch in onDrawOver
        // is reached only if that lookup returns null.
        if (mDivider == null) {
            mDivider = ContextCompat.getDrawable(mContext, R.drawable.common_recycler_view_line_divider);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // 1 is LinearLayoutManager.VERTICAL.
        int orientation = (mOrientation != -1 ? mOrientation : getOrientation(parent));
        int childCount = parent.getChildCount();

        int size;
        // Vertical lists use the drawable's height as thickness and span the width minus the
        // margins. Horizontal lists use its width and span the height inside the padding, so the
        // margins apply only to vertical lists.
        if (orientation == 1) {
            size = mDivider.getIntrinsicHeight();
            left = mLeftMargin;
            right = parent.getWidth() - mRightMargin;
        } else {
            size = mDivider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Starting at 1 leaves out the strip above the topmost visible child, whichever adapter
        // item it is.
        int i = mShowFirstDivider ? 0 : 1;
        for (; i < childCount; ++i) {
            if (i != mShouldSkipItem) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                if (orientation == 1) {
                    // The strip ends at the child's top margin. A child at top 200 with margin 0
                    // and a 2px divider gets a strip from 198 to 200.
                    top = child.getTop() - params.topMargin - size;
                    bottom = top + size;
                } else { //horizontal
                    // Here the strip starts at the child's left margin edge and extends right by
                    // the thickness. Left 300 with margin 0 and a 2px divider covers 300 to 302.
                    left = child.getLeft() - params.leftMargin;
                    right = left + size;
                }

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        //Last
        if (mShowLastDivider) {
            if (childCount > 0) {
                View child = parent.getChildAt(childCount - 1);
                // Drawn only when the last visible child is the adapter's last item, so the final
                // strip appears once the list is scrolled to its end.
                if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    if (orientation == 1) {
                        top = child.getBottom() + params.bottomMargin;
                        bottom = top + size;
                    } else { //horizontal
                        left = child.getRight() + params.rightMargin;
                        right = left + size;
                    }
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * Any other layout manager throws. Once the value is cached, a later change of layout manager
     * is not picked up.
     */
    private int getOrientation(RecyclerView parent) {
        if (mOrientation == -1) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                mOrientation = layoutManager.getOrientation();
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return mOrientation;
    }



    /**
     * Collects options for a DividerItemDecoration. setContext is needed before build whenever a
     * resource is set or no drawable is given, since both paths load resources through the
     * context.
     */
    public static class DividerItemBuilder {
        private Context context;
        private Drawable drawable;
        private boolean shouldShowFirstItem;
        private boolean shouldShowLastItem;
        private int shouldSkipItem = - 1;
        /**
         * -1 marks a resource as unset, which gives a margin of 0.
         */
        private int leftMarginResource = -1;
        private int rightMarinResource = -1;
        private int drawableResource = -1;



        public DividerItemBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DividerItemBuilder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public DividerItemBuilder setShouldShowFirstItem(boolean shouldShowFirstItem) {
            this.shouldShowFirstItem = shouldShowFirstItem;
            return this;
        }

        public DividerItemBuilder setShouldShowLastItem(boolean shouldShowLastItem) {
            this.shouldShowLastItem = shouldShowLastItem;
            return this;
        }

        public DividerItemBuilder setLeftMarginResource(@DimenRes int leftMarginResource) {
            this.leftMarginResource = leftMarginResource;
            return this;
        }

        public DividerItemBuilder setRightMarinResource(@DimenRes int rightMarinResource) {
            this.rightMarinResource = rightMarinResource;
            return this;
        }

        public DividerItemBuilder setDrawableResource(@DrawableRes int drawableResource) {
            this.drawableResource = drawableResource;
            return this;
        }

        public DividerItemBuilder setShouldSkipItem(int shouldSkipItem) {
            this.shouldSkipItem = shouldSkipItem;
            return this;
        }

        public DividerItemDecoration build() {
            int leftMargin = 0;
            if (leftMarginResource != -1) {
                // getDimension returns pixels as a float, which is truncated here.
                leftMargin = (int) context.getResources().getDimension(leftMarginResource);
            }

            int rightMarin = 0;
            if (rightMarinResource != -1) {
                rightMarin = (int) context.getResources().getDimension(rightMarinResource);
            }

            // A drawable resource replaces any drawable passed to setDrawable.
            if (drawableResource != -1) {
                drawable = ContextCompat.getDrawable(context, drawableResource);
            }

            return new DividerItemDecoration(context, drawable, shouldShowFirstItem, shouldShowLastItem, shouldSkipItem, leftMargin, rightMarin);
        }
    }
}
