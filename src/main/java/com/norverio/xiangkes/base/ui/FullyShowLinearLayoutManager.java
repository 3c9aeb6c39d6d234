package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical LinearLayoutManager whose RecyclerView, when its height is not fixed, is as tall as
 * all of its rows together, so a list placed inside a ScrollView shows every item. A list of
 * fixed height (exact size or weight) keeps that height and scrolls as usual.
 */
public class FullyShowLinearLayoutManager extends LinearLayoutManager {

    /**
     * Reused for every row, so measuring allocates no Rect.
     */
    private final Rect mDecorInsets = new Rect();

    public FullyShowLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // The built-in auto measure lays out only as many rows as fit the height the parent
        // offers, which a ScrollView still passes along with its unspecified mode.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // Only AT_MOST and UNSPECIFIED heights fall through to measuring every row.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int contentWidth = 0;
        int contentHeight = 0;
        // Each row is fetched, measured at the list's width and handed back for the layout pass.
        for (int position = 0; position < state.getItemCount(); position++) {
            // Binds each row, so the cost of a measure grows with the item count. With no items
            // the height is the padding alone.
            View view = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, mDecorInsets);
            int horizontalUsed = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                    + mDecorInsets.left + mDecorInsets.right;
            int verticalUsed = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                    + mDecorInsets.top + mDecorInsets.bottom;
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, horizontalUsed, lp.width);
            // Rows get an unspecified height, so each takes its natural height rather than a share
            // of the list.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), verticalUsed, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            contentWidth = Math.max(contentWidth, view.getMeasuredWidth() + horizontalUsed
                    - getPaddingLeft() - getPaddingRight());
            // Padding is taken out per row and added once below. Example: two 40px rows with 4px
            // top and bottom margins and 8px top and bottom padding give 48 + 48 = 96, then 112.
            contentHeight += view.getMeasuredHeight() + verticalUsed - getPaddingTop() - getPaddingBottom();
            // Returned so the layout pass can reuse the view instead of leaving it detached.
            recycler.recycleView(view);
        }

        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        // An UNSPECIFIED height, as inside a ScrollView, takes the full content height uncapped.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }
}
