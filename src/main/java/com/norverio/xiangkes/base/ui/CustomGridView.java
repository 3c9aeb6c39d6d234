package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of its rows, for grids placed inside a scrolling
 * parent (ScrollView, ListView or RecyclerView row) where it must not scroll on its own.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 is 536870911. That fits below the top two bits of the spec, which
     * hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, given as AT_MOST, makes the grid lay out every
        // row instead of the few that fit a given height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged, so the columns still fit the given width.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
